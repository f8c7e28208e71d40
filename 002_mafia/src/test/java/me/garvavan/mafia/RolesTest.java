package me.garvavan.mafia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RolesTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void consortRoleblocksTheSheriffOnce() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Consort, Sheriff, Citizen]");
		assertTrue(play.start("alice", "bob", "carol").contains("Type /consort for a list of commands."));
		String consort = play.roles.get("Consort");
		String sheriff = play.roles.get("Sheriff");
		play.run(Play.TO_NIGHT, sheriff + " /sheriff check " + consort);
		assertTrue(play.run(consort + " /consort rb " + sheriff).contains("You will roleblock " + sheriff + " tonight."));
		String out = play.run(Play.TO_REVEAL);
		assertEquals(1, out.split("\\[" + sheriff + "\\] You were roleblocked!", -1).length - 1);
		assertFalse(out.contains("[" + sheriff + "] " + consort + " is "));
	}

	@Test
	public void arsonistDousesThenIgnitesAndWins() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Arsonist, Sheriff, Citizen]");
		play.start("alice", "bob", "carol");
		String arsonist = play.roles.get("Arsonist");
		String citizen = play.roles.get("Citizen");
		play.run(Play.TO_NIGHT);
		assertTrue(play.run(arsonist + " /arsonist douse " + citizen).contains("You will douse " + citizen + " tonight."));
		play.run(Play.NEXT_DAY);
		assertTrue(play.run(arsonist + " /arsonist ignite").contains("You will ignite all doused players tonight."));
		String out = play.run(Play.TO_REVEAL, "wait 300");
		assertTrue(out.contains(citizen + " was killed. He/she was burned in a fire."));
		assertTrue(out.contains("Arsonist wins!"));
		assertTrue(out.contains("] " + arsonist + "\n"));
	}

	@Test
	public void vigilanteRunsOutOfShots() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Vigilante, Citizen, Godfather, Sheriff]",
				"MaxVigilanteKills: 1", "NoVigilanteKillOnFirstDay: false");
		play.start("alice", "bob", "carol", "dave");
		String vigilante = play.roles.get("Vigilante");
		String citizen = play.roles.get("Citizen");
		play.run(Play.TO_NIGHT, vigilante + " /vigilante kill " + citizen);
		assertTrue(play.run(Play.TO_REVEAL).contains(citizen + " was killed. He/she was shot with a high caliber rifle."));
		play.run("wait 1800");
		assertTrue(play.run(vigilante + " /vigilante kill " + play.roles.get("Godfather")).contains("You've run out of shots."));
	}
}
