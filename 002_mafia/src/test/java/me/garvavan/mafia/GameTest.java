package me.garvavan.mafia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GameTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void chatReachesTheLivingByDayTheMafiaByNightTheDeadAmongThemselves() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Godfather, Mafioso, Sheriff, Citizen, Doctor]");
		play.start("alice", "bob", "carol", "dave", "erin");
		String godfather = play.roles.get("Godfather");
		String sheriff = play.roles.get("Sheriff");
		String citizen = play.roles.get("Citizen");
		assertTrue(play.run(citizen + " good morning").contains("[" + sheriff + "] <" + citizen + "> good morning"));
		play.run(Play.TO_NIGHT);
		String out = play.run(godfather + " the citizen");
		assertTrue(out.contains("[" + play.roles.get("Mafioso") + "] <" + godfather + "> the citizen"));
		assertFalse(out.contains("[" + sheriff + "]"));
		play.run(godfather + " /gf kill " + citizen, Play.TO_REVEAL, "wait 600");
		out = play.run(citizen + " boo");
		assertTrue(out.contains("[" + citizen + "] <" + citizen + "> boo"));
		assertFalse(out.contains("[" + sheriff + "]"));
	}
}
