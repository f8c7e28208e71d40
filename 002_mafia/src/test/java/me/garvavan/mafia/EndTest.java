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
		assertTrue(play.run("quit " + godfather).contains(godfather + " was killed. He/she committed suicide."));
		String out = play.run("wait 1200");
		assertTrue(out.contains("GAME OVER! Town wins!"));
		assertFalse(out.contains("[WARNING]"));
	}
}
