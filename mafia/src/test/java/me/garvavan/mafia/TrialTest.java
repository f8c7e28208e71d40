/*
 * Trial tests follow a day's vote into a trial and its verdict, reading each phase from the
 * console text after fixed waits. With four players the count reads 2/2 when the trial starts; the
 * accused then speaks, the others vote /guilty or /innocent, the votes are read out, and the
 * verdict either lynches, with last words and lightning, or lets the game go on to night.
 */
package me.garvavan.mafia;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TrialTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void voteTrialTiedVerdictIsGuiltyThenLastWordsAndLynch() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Sheriff, Citizen, Doctor, Godfather]");
		play.start("alice", "bob", "carol", "dave");
		String sheriff = play.roles.get("Sheriff");
		String citizen = play.roles.get("Citizen");
		String godfather = play.roles.get("Godfather");
		// Under the default NoVoteOnFirstDay the Day 0 vote is refused, so NEXT_DAY moves on to
		// Day 1 before voting.
		assertTrue(play.run("wait 300", sheriff + " /vote " + godfather).contains("You cannot vote on the first day!"));
		play.run(Play.NEXT_DAY);
		assertTrue(play.run(sheriff + " /vote " + godfather).contains(sheriff + " has voted to put " + godfather + " on trial. Votes: 1/2"));
		assertTrue(play.run(sheriff + " /cancelvote").contains(sheriff + " has cancelled his vote."));
		String out = play.run(sheriff + " /vote " + godfather, citizen + " /vote " + godfather);
		assertTrue(out.contains("Votes: 2/2"));
		assertTrue(out.contains(godfather + " has been put on trial!"));
		assertTrue(play.run(godfather + " not me").contains("[" + sheriff + "] <" + godfather + "> not me"));
		assertTrue(play.run("move " + godfather + " 0 64 8").contains("[" + godfather + "] You are on trial."));
		assertTrue(play.run("wait 200").contains("Please vote either /innocent or /guilty."));
		play.run(sheriff + " /guilty");
		// The Sheriff switches from guilty to innocent, leaving one vote each way with the Doctor
		// abstaining; that tie is expected to count as guilty.
		assertTrue(play.run(sheriff + " /innocent").contains(sheriff + " has changed his/her voted."));
		play.run(citizen + " /guilty");
		out = play.run("wait 600");
		// The double space is part of the printed text.
		assertTrue(out.contains(sheriff + " voted  Innocent."));
		assertTrue(out.contains(play.roles.get("Doctor") + " abstained."));
		out = play.run("wait 200");
		assertTrue(out.contains("] GUILTY\n"));
		assertTrue(out.contains("Any last words?"));
		assertTrue(play.run(godfather + " bye").contains("[" + sheriff + "] <" + godfather + "> bye"));
		out = play.run("wait 200");
		assertTrue(out.contains(godfather + " was killed. He/she was lynched."));
		assertTrue(out.contains("* lightning strikes"));
	}

	@Test
	public void noVotesIsInnocent() throws Exception {
		// NoVoteOnFirstDay: false lets the trial happen on Day 0.
		Play play = new Play(dir.getRoot(), "RoleList: [Sheriff, Citizen, Godfather]", "NoVoteOnFirstDay: false");
		play.start("alice", "bob", "carol");
		String godfather = play.roles.get("Godfather");
		play.run("wait 300", play.roles.get("Sheriff") + " /vote " + godfather, play.roles.get("Citizen") + " /vote " + godfather);
		// 300 + 1000 ticks pass with no verdict vote cast, which counts as innocent, and the game
		// moves on to Night 0.
		String out = play.run("wait 1000");
		assertTrue(out.contains("] INNOCENT\n"));
		assertTrue(out.contains("] Night 0"));
	}
}
