/*
 * Tests the protection a running game applies to the world: which block breaks, placements and
 * grass spread are cancelled, and how players are held in the trial area and kept fed during the
 * day.
 */
package me.garvavan.mafia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProtectionTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void playersInAGameBreakAndPlaceNothingButSignsAndGrassDoesNotSpread() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Sheriff, Citizen, Godfather]");
		play.start("alice", "bob", "carol");
		assertTrue(play.run("break bob").contains("* cancelled: bob breaks a block"));
		assertTrue(play.run("place bob STONE").contains("* cancelled: bob places STONE"));
		assertFalse(play.run("place bob SIGN").contains("cancelled"));
		// Alice joined too, but as the operator her break is expected to go through; dave never
		// joined, so his is not touched.
		assertFalse(play.run("break alice").contains("cancelled"));
		assertFalse(play.run("break dave").contains("cancelled"));
		assertTrue(play.run("spread GRASS").contains("* cancelled: GRASS spreads"));
	}

	@Test
	public void byDayPlayersStayInTheTrialAreaAndFoodStaysFull() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Sheriff, Citizen, Godfather]");
		play.start("alice", "bob", "carol");
		String out = play.run("move bob 30 64 0");
		assertTrue(out.contains("[bob] You cannot go outside the trial area during the day."));
		assertTrue(out.contains("* bob is teleported to 0.0, 0.0, 0.0"));
		// A food level dropped to 5 is expected back at 20 on the next move.
		assertTrue(play.run("food bob 5", "move bob 1 64 1").contains("* bob's food level is set to 20"));
	}
}
