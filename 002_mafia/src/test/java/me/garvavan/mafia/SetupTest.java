package me.garvavan.mafia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SetupTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void loadsWritesItsConfigAndListsTheAdminCommands() throws Exception {
		Play play = new Play(dir.getRoot());
		String config = new String(Files.readAllBytes(new File(dir.getRoot(), "Mafia/config.yml").toPath()));
		assertTrue(config.contains("maxPlayers: 12"));
		String out = play.run("op alice", "alice /mafia");
		assertTrue(out.contains("[alice] -- Mafia Commands --"));
		assertTrue(out.contains("[alice] /mafia reward"));
		assertFalse(play.run("bob /mafia").contains("Mafia Commands"));
	}
}
