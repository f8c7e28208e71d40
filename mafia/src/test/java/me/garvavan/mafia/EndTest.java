/*
 * End-of-game tests script whole games through Play and read the console text for the verdict.
 * Each test sets a role list, lets start() join the players and record who was dealt which role,
 * then advances time and acts until a side wins or no one does. The TemporaryFolder rule gives
 * every test its own plugins folder, so saved config and rewards never carry over between tests.
 */
package me.garvavan.mafia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EndTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void tieBreakerAfterThreeDaysWithoutDeathEndsTheGameOnce() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Sheriff, Citizen, Godfather]");
		play.start("alice", "bob", "carol");
		// Two NEXT_DAY steps are 4800 ticks past Day 0 with nobody acting; by then the tie-breaker
		// must have ended the game with a Town win, with no "No one" verdict and no warnings.
		String out = play.run(Play.NEXT_DAY, Play.NEXT_DAY);
		assertTrue(out.contains("GAME OVER! Town wins!"));
		assertFalse(out.contains("No one"));
		assertFalse(out.contains("[WARNING]"));
	}

	@Test
	public void quitterDiesAndTheGameEndsAfterVoting() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Sheriff, Citizen, Godfather]");
		play.start("alice", "bob", "carol");
		String godfather = play.roles.get("Godfather");
		play.run("wait 300");
		// The quit itself is announced as a suicide death, in the output of the quit line.
		assertTrue(play.run("quit " + godfather).contains(godfather + " was killed. He/she committed suicide."));
		String out = play.run("wait 1200");
		assertTrue(out.contains("GAME OVER! Town wins!"));
		assertFalse(out.contains("[WARNING]"));
	}

	@Test
	public void mafiaWinsAndTheWinnersGetTheRewards() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Godfather, Citizen, Sheriff]");
		// Rewards are set before the game: the two diamonds in alice's hand become an item reward,
		// both flags are switched on and 5 experience is set.
		play.run("op alice", "hold alice DIAMOND 2", "alice /mafia reward additem", "alice /mafia reward itemflag true",
				"alice /mafia reward xpflag true", "alice /mafia reward setxp 5");
		play.start("alice", "bob", "carol");
		String godfather = play.roles.get("Godfather");
		// Once the Citizen dies at the reveal, only the Godfather and the Sheriff are left, and
		// the Mafia win is expected within 300 more ticks.
		play.run(Play.TO_NIGHT, godfather + " /gf kill " + play.roles.get("Citizen"), Play.TO_REVEAL);
		String out = play.run("wait 300");
		assertTrue(out.contains("GAME OVER! Mafia wins!"));
		assertTrue(out.contains("* " + godfather + " is given 2 DIAMOND"));
		assertTrue(out.contains("* " + godfather + " is given 5 experience"));
		// Only the winners are rewarded.
		assertFalse(out.contains("* " + play.roles.get("Sheriff") + " is given"));
	}

	@Test
	public void noOneWinsWhenEveryPlayerLeaves() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Sheriff, Citizen, Godfather]");
		play.start("bob", "carol", "dave");
		// Alice started the game but never joined, so she is still there to receive the no-winner
		// message after the three joined players leave.
		assertTrue(play.run("quit bob", "quit carol", "quit dave", "wait 1500").contains("[alice] GAME OVER! No one wins..."));
	}
}
