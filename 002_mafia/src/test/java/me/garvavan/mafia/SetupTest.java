package me.garvavan.mafia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class SetupTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	// the config file the plug-in saved
	Map<String, Object> config() throws Exception {
		return new Yaml().load(new FileInputStream(new File(dir.getRoot(), "Mafia/config.yml")));
	}

	@Test
	public void loadsWritesItsConfigAndListsTheAdminCommands() throws Exception {
		Play play = new Play(dir.getRoot());
		assertEquals(12, config().get("maxPlayers"));
		String out = play.run("op alice", "alice /mafia");
		assertTrue(out.contains("[alice] -- Mafia Commands --"));
		assertTrue(out.contains("[alice] /mafia reward"));
		assertFalse(play.run("bob /mafia").contains("Mafia Commands"));
	}

	@Test
	public void settrialFillsTheListUpToMaxPlayersAndRefusesAnIdPastIt() throws Exception {
		Play play = new Play(dir.getRoot(), "TrialPositions: []");
		assertTrue(play.run("op alice", "move alice 5 64 7", "alice /mafia settrial 12").contains("Trial location #12 set to your position!"));
		List<?> trial = (List<?>) config().get("TrialPositions");
		assertEquals(12, trial.size());
		assertEquals("5.0, 64.0 ,7.0, 0.0, 0.0", trial.get(11));
		assertTrue(play.run("alice /mafia settrial 13").contains("Error: Maximum player's is set to 12."));
	}
}
