package me.garvavan.mafia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GameTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void startIsAnnouncedCountedDownRefusedWhileRunningAndStopped() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Sheriff, Citizen, Godfather]");
		// bob joins twice to get the already-joined reply.
		String out = play.start("alice", "bob", "carol", "bob");
		assertTrue(out.contains("[alice] A game of Mafia will be started in 15 seconds..."));
		assertTrue(out.contains("[bob] You've already joined this game."));
		// The countdown goes to each player who joined, in join order.
		assertTrue(out.contains("[bob] 10 seconds...\n[carol] 10 seconds..."));
		assertTrue(out.contains("[bob] 5 seconds..."));
		assertTrue(out.contains("[bob] A game of Mafia has been started."));
		assertTrue(play.run("alice /mafia start").contains("A game of Mafia is currently running..."));
		out = play.run("alice /mafia stop");
		assertTrue(out.contains("[bob] Game of Mafia has been stopped."));
		assertTrue(out.contains("* bob is teleported to 0.0, 64.0, 0.0"));
		// No one joins this second start, so it fails once the 300-tick countdown is over.
		out = play.run("alice /mafia start", "wait 300");
		assertTrue(out.contains("A game of Mafia was not able to be started. Players needed 1-12."));
	}

	@Test
	public void nameIsChangedAnnouncedRefusedWhenTakenAndRestoredAtTheEnd() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Sheriff, Citizen, Godfather]");
		// 300 ticks cover the 15 second countdown (20 ticks a second). Names are set during the
		// naming phase, and 620 more ticks end it so roles are handed out.
		String out = play.run("op alice", "alice /mafia start", "alice /join", "bob /join", "carol /join", "wait 300",
				"bob /name Robert", "bob /name Rob", "carol /name alice", "carol /name Carla", "wait 620");
		assertTrue(out.contains("* bob's display name is now Robert"));
		assertTrue(out.contains("[alice] Rob entered the town."));
		// announced once, not again when the naming phase ends
		assertEquals(out.indexOf("[alice] Rob entered the town."), out.lastIndexOf("[alice] Rob entered the town."));
		// carol is refused a name that another player has.
		assertTrue(out.contains("[carol] Player already exists!"));
		assertTrue(out.contains("[Rob] Your role is "));
		// one renamed twice gets back the name he joined with; one who left is passed over
		play.run("quit carol");
		assertTrue(play.run("alice /mafia stop").contains("* Rob's display name is now bob"));
		// After the stop, chat is back to normal and no longer cancelled.
		out = play.run("bob hi");
		assertTrue(out.contains("[alice] <bob> hi"));
		assertFalse(out.contains("* cancelled"));
	}

	@Test
	public void rolesComeFromTheRoleListAndItsRandomPicks() throws Exception {
		// Each random pick has one candidate, so the roles are fixed: Doctor, Jester and
		// Godfather.
		Play play = new Play(dir.getRoot(), "RoleList: [Random Town, Random Neutral, Godfather]",
				"PossibleTownRoles: [Doctor]", "PossibleNeutralRoles: [Jester]");
		String out = play.start("alice", "bob", "carol");
		assertTrue(out.contains("] Your job is to heal someone at night, saving their life."));
		assertTrue(out.contains("] Your affiliation is Neutral."));
		assertTrue(out.contains("] The Mafia's job is to kill all town members."));
		assertTrue(out.contains("[alice] Use /commands for a list of general commands."));
	}

	@Test
	public void dayCycleRunsDiscussionVotingNightAndRevealAndTheClockTellsIt() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Sheriff, Citizen, Godfather]");
		assertTrue(play.start("alice", "bob", "carol").contains("[alice] Day 0"));
		// Day cycle in ticks: discussion 300, voting 1200, night 600, reveal 300, which totals
		// NEXT_DAY's 2400.
		assertTrue(play.run("bob /clock").contains("[bob] Day 0 - Discussion - 15 seconds left."));
		assertTrue(play.run("wait 300").contains("[bob] Voting has started. /vote [person]"));
		assertTrue(play.run("wait 1200").contains("[bob] Night 0"));
		assertTrue(play.run("bob /clock").contains("[bob] Day 0 - Night - 30 seconds left."));
		assertTrue(play.run(Play.TO_REVEAL, "bob /clock").contains("[bob] Day 0 - Reveal - 15 seconds left."));
		assertTrue(play.run("wait 300").contains("[bob] Day 1"));
	}

	@Test
	public void generalCommandsAndTheLastWill() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Godfather, Sheriff, Citizen, Doctor]");
		play.start("alice", "bob", "carol", "dave");
		String godfather = play.roles.get("Godfather");
		String citizen = play.roles.get("Citizen");
		assertTrue(play.run(citizen + " /commands").contains("] /graveyard"));
		// /role repeats the intro, with the role name in plain text.
		assertTrue(play.run(citizen + " /role").contains("[" + citizen + "] Your role is Citizen.\n[" + citizen + "] Type /citizen"));
		assertTrue(play.run(citizen + " /lastwill trust no one").contains("Last will set!"));
		play.run(Play.TO_NIGHT, godfather + " /gf kill " + citizen);
		String out = play.run(Play.TO_REVEAL);
		assertTrue(out.contains("A last will was found by " + citizen + "'s body:\n"));
		assertTrue(out.contains("] trust no one \n"));
		out = play.run(godfather + " /players");
		assertTrue(out.contains("-- Player list --"));
		assertTrue(out.contains("[" + godfather + "] " + godfather + "\n"));
		// A killed player leaves /players and shows up in /graveyard instead.
		assertFalse(out.contains("[" + godfather + "] " + citizen + "\n"));
		assertTrue(play.run(godfather + " /graveyard").contains("[" + godfather + "] " + citizen + " - Citizen"));
	}

	@Test
	public void chatReachesTheLivingByDayTheMafiaByNightTheDeadAmongThemselves() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Godfather, Mafioso, Sheriff, Citizen, Doctor]");
		play.start("alice", "bob", "carol", "dave", "erin");
		String godfather = play.roles.get("Godfather");
		String sheriff = play.roles.get("Sheriff");
		String citizen = play.roles.get("Citizen");
		// By day chat reaches the other living players.
		assertTrue(play.run(citizen + " good morning").contains("[" + sheriff + "] <" + citizen + "> good morning"));
		play.run(Play.TO_NIGHT);
		String out = play.run(godfather + " the citizen");
		assertTrue(out.contains("[" + play.roles.get("Mafioso") + "] <" + godfather + "> the citizen"));
		// At night the Godfather's chat reaches the Mafioso and not the Sheriff.
		assertFalse(out.contains("[" + sheriff + "]"));
		play.run(godfather + " /gf kill " + citizen, Play.TO_REVEAL, "wait 600");
		out = play.run(citizen + " boo");
		// A dead player's chat reaches himself but not the living.
		assertTrue(out.contains("[" + citizen + "] <" + citizen + "> boo"));
		assertFalse(out.contains("[" + sheriff + "]"));
	}
}
