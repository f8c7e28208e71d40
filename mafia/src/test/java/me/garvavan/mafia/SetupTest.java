/*
 * Setup tests run the admin /mafia commands as operator alice, then read back with SnakeYAML the
 * config.yml the plug-in saved to check what was stored. Positions are saved as text holding x, y,
 * z, yaw and pitch, as the expected strings show. Trial and house slots are numbered from 1 in the
 * commands but sit from index 0 in the saved lists.
 */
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
		// Reads the file afresh on each call, so it sees what the plug-in last saved.
		return new Yaml().load(new FileInputStream(new File(dir.getRoot(), "Mafia/config.yml")));
	}

	@Test
	public void loadsWritesItsConfigAndListsTheAdminCommands() throws Exception {
		// With no lines Play writes an empty config, so the 12 checked here is the plug-in's
		// default maxPlayers.
		Play play = new Play(dir.getRoot());
		assertEquals(12, config().get("maxPlayers"));
		String out = play.run("op alice", "alice /mafia");
		assertTrue(out.contains("[alice] -- Mafia Commands --"));
		assertTrue(out.contains("[alice] /mafia reward"));
		// Bob is not an operator and gets no command list.
		assertFalse(play.run("bob /mafia").contains("Mafia Commands"));
	}

	@Test
	public void settrialFillsTheListUpToMaxPlayersAndRefusesAnIdPastIt() throws Exception {
		Play play = new Play(dir.getRoot(), "TrialPositions: []");
		// Starting from an empty list, settrial 12 fills the slots up to 12 and puts the
		// operator's position in the last one, index 11.
		assertTrue(play.run("op alice", "move alice 5 64 7", "alice /mafia settrial 12").contains("Trial location #12 set to your position!"));
		List<?> trial = (List<?>) config().get("TrialPositions");
		assertEquals(12, trial.size());
		assertEquals("5.0, 64.0 ,7.0, 0.0, 0.0", trial.get(11));
		// 13 is past the default maxPlayers of 12 and is refused.
		assertTrue(play.run("alice /mafia settrial 13").contains("Error: Maximum player's is set to 12."));
		assertTrue(play.run("alice /mafia sethouse 1").contains("House location #1 set to your position!"));
		assertEquals("5.0, 64.0 ,7.0, 0.0, 0.0", ((List<?>) config().get("HousePositions")).get(0));
	}

	@Test
	public void aNewStartUsesThePositionsSavedSinceTheLastStart() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Citizen, Citizen, Godfather]");
		// A first start runs and 300 ticks pass before alice moves to 7, 8, 9 and saves trial and
		// house slots 1 to 3 there.
		play.run("op alice", "alice /mafia start", "wait 300", "move alice 7 8 9");
		for (int id = 1; id <= 3; id++) {
			play.run("alice /mafia settrial " + id, "alice /mafia sethouse " + id);
		}
		// The next start, through Play.start, must teleport players to the saved spots and never
		// to the origin.
		String out = play.start("alice", "bob", "carol");
		assertTrue(out.contains(" is teleported to 7.0, 8.0, 9.0"));
		assertFalse(out.contains(" is teleported to 0.0, 0.0, 0.0"));
		out = play.run(Play.TO_NIGHT);
		// At night the Citizen is also sent to the saved spot.
		assertTrue(out.contains("* " + play.roles.get("Citizen") + " is teleported to 7.0, 8.0, 9.0"));
	}

	@Test
	public void playerCountsAndRadiiAreSaved() throws Exception {
		Play play = new Play(dir.getRoot());
		play.run("op alice", "alice /mafia setminplayers 3", "alice /mafia setmaxplayers 8", "alice /mafia trialradius 6");
		assertTrue(play.run("alice /mafia lynchradius 2").contains("Lynch radius set to 2."));
		Map<String, Object> config = config();
		assertEquals(3, config.get("minPlayers"));
		assertEquals(8, config.get("maxPlayers"));
		assertEquals(6, config.get("TrialRadius"));
		assertEquals(2, config.get("LynchRadius"));
	}

	@Test
	public void placesAreSavedAtTheOperatorsPosition() throws Exception {
		Play play = new Play(dir.getRoot());
		// All five places are saved at 1, 2, 3, with zero yaw and pitch.
		play.run("op alice", "move alice 1 2 3", "alice /mafia setpodium", "alice /mafia setsheriff", "alice /mafia setdoctor",
				"alice /mafia setmafia", "alice /mafia setrb");
		Map<String, Object> config = config();
		for (String key : new String[] { "TrialPodiumLocation", "SheriffOfficeLocation", "DoctorOfficeLocation",
				"MafiaBunkerLocation", "StripClubLocation" }) {
			assertEquals(key, "1.0, 2.0 ,3.0, 0.0, 0.0", config.get(key));
		}
	}

	@Test
	public void rewardsAreSavedAndAFlagMustBeTrueOrFalse() throws Exception {
		Play play = new Play(dir.getRoot());
		assertTrue(play.run("op alice", "alice /mafia reward").contains("/mafia reward setxp [amount]"));
		// additem takes the stack in alice's hand, here 3 diamonds.
		assertTrue(play.run("hold alice DIAMOND 3", "alice /mafia reward additem").contains("3 DIAMOND added to rewards list."));
		assertEquals(1, ((List<?>) config().get("ItemRewards")).size());
		// A flag value other than true or false is rejected.
		assertTrue(play.run("alice /mafia reward itemflag yes").contains("Flags can only be true or false."));
		play.run("alice /mafia reward itemflag true", "alice /mafia reward xpflag true", "alice /mafia reward setxp 7");
		// clearitems empties only the item list; the flags and the amount checked below stay.
		assertTrue(play.run("alice /mafia reward clearitems").contains("Item rewards list cleared."));
		Map<String, Object> config = config();
		assertEquals(true, config.get("RewardItem"));
		assertEquals(true, config.get("RewardXP"));
		assertEquals(7, config.get("XPRewardAmount"));
		assertEquals(0, ((List<?>) config.get("ItemRewards")).size());
	}
}
