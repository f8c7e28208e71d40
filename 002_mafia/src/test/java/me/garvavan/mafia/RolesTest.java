package me.garvavan.mafia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RolesTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void consortRoleblocksTheSheriff() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Consort, Sheriff, Citizen]");
		assertTrue(play.start("alice", "bob", "carol").contains("Type /consort for a list of commands."));
		String consort = play.roles.get("Consort");
		String sheriff = play.roles.get("Sheriff");
		play.run(Play.TO_NIGHT, sheriff + " /sheriff check " + consort);
		assertTrue(play.run(consort + " /consort rb " + sheriff).contains("You will roleblock " + sheriff + " tonight."));
		String out = play.run(Play.TO_REVEAL);
		assertTrue(out.contains("[" + sheriff + "] You were roleblocked!"));
		assertFalse(out.contains("[" + sheriff + "] " + consort + " is "));
	}
}
