/*
 * Role tests each build a small game that sets one role against a few others, then play its
 * commands through the night and the reveal. Play.start fills play.roles from the joining text, so
 * each test looks players up by role rather than by name, since roles are dealt among the joiners.
 * Timing rests on Play's wait constants: TO_NIGHT reaches Night 0, TO_REVEAL reaches that night's
 * reveal, and a further wait 1800 (600 + 1800 = 2400) lands on the same point of the next night.
 */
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
		// With no other mafia role in the list, the Consort's team is just itself, its own name
		// alone on a line.
		assertTrue(play.run(consort + " /consort team").contains("[" + consort + "] " + consort + "\n"));
		assertTrue(play.run(consort + " /consort rb " + sheriff).contains("You can only use that during the night."));
		assertTrue(play.run(sheriff + " /consort").contains("You must be a Consort to use this command."));
		// The Sheriff aims a check at the Consort so the test can show that the roleblock also
		// cancels the check.
		play.run(Play.TO_NIGHT, sheriff + " /sheriff check " + consort);
		assertTrue(play.run(consort + " /consort rb nobody").contains("Cannot find player by the name of nobody."));
		assertTrue(play.run(consort + " /consort rb " + sheriff).contains("You will roleblock " + sheriff + " tonight."));
		String out = play.run(Play.TO_REVEAL);
		// Splitting with limit -1 keeps trailing pieces, so pieces minus one counts the message:
		// one roleblock message gives two pieces, hence 1.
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
		// NEXT_DAY goes from Night 0 to the same point of Night 1, where the Arsonist ignites
		// rather than dousing again.
		play.run(Play.NEXT_DAY);
		assertTrue(play.run(arsonist + " /arsonist ignite").contains("You will ignite all doused players tonight."));
		String out = play.run(Play.TO_REVEAL, "wait 300");
		assertTrue(out.contains(citizen + " was killed. He/she was burned in a fire."));
		assertTrue(out.contains("Arsonist wins!"));
		// The Arsonist's name is expected alone on a line, as the winners list prints it.
		assertTrue(out.contains("] " + arsonist + "\n"));
	}

	@Test
	public void vigilanteWaitsForTheFirstNightThenRunsOutOfShots() throws Exception {
		// MaxVigilanteKills: 1 leaves a single shot, which the last step finds spent.
		Play play = new Play(dir.getRoot(), "RoleList: [Vigilante, Citizen, Godfather, Sheriff]", "MaxVigilanteKills: 1");
		play.start("alice", "bob", "carol", "dave");
		String vigilante = play.roles.get("Vigilante");
		String citizen = play.roles.get("Citizen");
		play.run(Play.TO_NIGHT);
		// Night 0 counts as the first day, so the shot is refused.
		assertTrue(play.run(vigilante + " /vigilante kill " + citizen).contains("You cannot kill on the first day."));
		// TO_REVEAL plus wait 1800 is 2400 ticks, one full day on to Night 1, where the same kill
		// is accepted.
		play.run(Play.TO_REVEAL, "wait 1800", vigilante + " /vigilante kill " + citizen);
		assertTrue(play.run(Play.TO_REVEAL).contains(citizen + " was killed. He/she was shot with a high caliber rifle."));
		play.run("wait 1800");
		// With the one shot spent, another 1800 ticks past the reveal reach Night 2 and any kill
		// is refused for lack of shots.
		assertTrue(play.run(vigilante + " /vigilante kill " + play.roles.get("Godfather")).contains("You've run out of shots."));
	}

	@Test
	public void sheriffLearnsTheCheckAtTheRevealGodfatherImmune() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Sheriff, Godfather, Mafioso, Citizen, Doctor]");
		play.start("alice", "bob", "carol", "dave", "erin");
		String sheriff = play.roles.get("Sheriff");
		String godfather = play.roles.get("Godfather");
		String mafioso = play.roles.get("Mafioso");
		assertTrue(play.run(sheriff + " /sheriff").contains("/sheriff check [player]"));
		play.run(Play.TO_NIGHT);
		assertTrue(play.run(sheriff + " /sheriff check " + godfather).contains("You will check the role of " + godfather + " tonight."));
		// The result comes only at the reveal, and the Godfather reads as not suspicious even
		// though he is mafia.
		assertTrue(play.run(Play.TO_REVEAL).contains("[" + sheriff + "] " + godfather + " is not suspicious."));
		play.run("wait 1800", sheriff + " /sheriff check " + mafioso);
		// A Mafioso, unlike the Godfather, is reported as mafia.
		assertTrue(play.run(Play.TO_REVEAL).contains("[" + sheriff + "] " + mafioso + " is mafia."));
	}

	@Test
	public void doctorsHealSavesFromTheMafiaKill() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Doctor, Godfather, Citizen, Sheriff]");
		play.start("alice", "bob", "carol", "dave");
		String citizen = play.roles.get("Citizen");
		play.run(Play.TO_NIGHT, play.roles.get("Godfather") + " /gf kill " + citizen);
		// The heal is chosen after the Godfather picked the same Citizen and is still expected to
		// save him.
		assertTrue(play.run(play.roles.get("Doctor") + " /doctor heal " + citizen).contains("You will heal " + citizen + " tonight."));
		String out = play.run(Play.TO_REVEAL);
		assertTrue(out.contains("[" + citizen + "] You were healed!"));
		assertFalse(out.contains(citizen + " was killed."));
	}

	@Test
	public void escortRoleblocksTheGodfathersKill() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Escort, Godfather, Citizen, Sheriff]");
		play.start("alice", "bob", "carol", "dave");
		String godfather = play.roles.get("Godfather");
		String citizen = play.roles.get("Citizen");
		assertTrue(play.run(play.roles.get("Escort") + " /escort").contains("/escort rb [player]"));
		play.run(Play.TO_NIGHT, godfather + " /gf kill " + citizen);
		// The Escort blocks the Godfather after he has already chosen his target, and the kill
		// still does not happen.
		assertTrue(play.run(play.roles.get("Escort") + " /escort rb " + godfather).contains("You will roleblock " + godfather + " tonight."));
		String out = play.run(Play.TO_REVEAL);
		assertTrue(out.contains("[" + godfather + "] You were roleblocked!"));
		assertFalse(out.contains(citizen + " was killed."));
	}

	@Test
	public void citizensVestTogglesSavesAndRunsOut() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Citizen, Godfather, Sheriff, Doctor]", "MaxCitizenVests: 1");
		play.start("alice", "bob", "carol", "dave");
		String citizen = play.roles.get("Citizen");
		play.run(Play.TO_NIGHT, play.roles.get("Godfather") + " /gf kill " + citizen);
		assertTrue(play.run(citizen + " /citizen vest").contains("You will use your vest tonight."));
		assertTrue(play.run(citizen + " /citizen vest").contains("You will not use your vest tonight."));
		// Three toggles in a row, on, off and on, leave the vest on for the night.
		play.run(citizen + " /citizen vest");
		String out = play.run(Play.TO_REVEAL);
		// MaxCitizenVests: 1 gives one vest, so using it leaves 0.
		assertTrue(out.contains("[" + citizen + "] You used your vest. You now have 0 remaining."));
		assertFalse(out.contains(citizen + " was killed."));
		play.run("wait 1800");
		// One day later, at the next night, the Citizen has no vest left to switch on.
		assertTrue(play.run(citizen + " /citizen vest").contains("You have no more vests to use..."));
	}

	@Test
	public void godfathersKillOverridesTheMafiosoSuggestion() throws Exception {
		Play play = new Play(dir.getRoot(), "RoleList: [Godfather, Mafioso, Sheriff, Citizen, Doctor]");
		play.start("alice", "bob", "carol", "dave", "erin");
		String godfather = play.roles.get("Godfather");
		String mafioso = play.roles.get("Mafioso");
		String sheriff = play.roles.get("Sheriff");
		String citizen = play.roles.get("Citizen");
		// Each mafia member's team command lists the other, one name per line.
		assertTrue(play.run(godfather + " /gf team").contains("[" + godfather + "] " + mafioso + "\n"));
		assertTrue(play.run(mafioso + " /mafioso team").contains("[" + mafioso + "] " + godfather + "\n"));
		play.run(Play.TO_NIGHT);
		// The Mafioso only suggests a kill, and the suggestion is relayed to the Godfather.
		assertTrue(play.run(mafioso + " /mafioso kill " + sheriff).contains("[" + godfather + "] " + mafioso + " has suggested to kill " + sheriff + "."));
		assertTrue(play.run(godfather + " /gf kill " + citizen).contains("[" + mafioso + "] " + godfather + " has selected to kill " + citizen + "."));
		String out = play.run(Play.TO_REVEAL);
		// The Godfather's choice wins: the Citizen dies and the suggested Sheriff lives.
		assertTrue(out.contains(citizen + " was killed. He/she was shot in the back of the head."));
		assertFalse(out.contains(sheriff + " was killed."));
	}

	@Test
	public void lynchedJesterKillsAGuiltyVoterAndWins() throws Exception {
		// NoVoteOnFirstDay: false allows the Day 0 trial this test needs.
		Play play = new Play(dir.getRoot(), "RoleList: [Jester, Sheriff, Citizen, Godfather]", "NoVoteOnFirstDay: false");
		play.start("alice", "bob", "carol", "dave");
		String jester = play.roles.get("Jester");
		String godfather = play.roles.get("Godfather");
		assertTrue(play.run(jester + " /jester").contains("-- Commands for Jester --"));
		// Two votes put the Jester on trial, and the Godfather alone then votes guilty.
		play.run("wait 300", play.roles.get("Sheriff") + " /vote " + jester, godfather + " /vote " + jester, "wait 200", godfather + " /guilty");
		assertTrue(play.run("wait 1000").contains(jester + " was killed. He/she was lynched."));
		play.run("wait 100", godfather + " /gf kill " + play.roles.get("Sheriff"), "quit " + play.roles.get("Citizen"));
		// At the reveal the lynched Jester's revenge takes the Godfather, the one guilty voter.
		assertTrue(play.run(Play.TO_REVEAL).contains(godfather + " was killed. He/she was killed for our amusement."));
		String out = play.run("wait 300");
		assertTrue(out.contains("GAME OVER! Jester wins!"));
		// The Jester, though dead, is expected in the winners list.
		assertTrue(out.contains("] " + jester + "\n"));
	}

	@Test
	public void anExactNameIsTakenBeforeALongerOneThatHoldsIt() throws Exception {
		// Eight roles for eight players, with first-day voting and Night 0 vigilante kills
		// allowed, so every command can be tried on every name within one day and night.
		Play play = new Play(dir.getRoot(), "RoleList: [Sheriff, Doctor, Escort, Consort, Godfather, Mafioso, Arsonist, Vigilante]",
				"NoVoteOnFirstDay: false", "NoVigilanteKillOnFirstDay: false");
		// each name stands in all the longer ones
		String[] names = {"a", "aa", "aaa", "aaaa", "aaaaa", "aaaaaa", "aaaaaaa", "aaaaaaaa"};
		// Every name is a prefix of all the longer ones, so a command naming "a" must reach the
		// player called exactly "a", not "aa" or any longer name.
		play.start(names);
		String vigilante = play.roles.get("Vigilante");
		play.run("wait 300");
		for (String name : names) {
			// The Vigilante never votes for itself here.
			if (!name.equals(vigilante)) {
				// The reply must name exactly the player that was typed.
				assertTrue(play.run(vigilante + " /vote " + name).contains(" has voted to put " + name + " on trial."));
			}
		}
		// 300 + 1200 ticks make up TO_NIGHT, reaching Night 0.
		play.run("wait 1200");
		String[][] actions = {{"Sheriff", "/sheriff check ", "You will check the role of %s tonight."},
				{"Doctor", "/doctor heal ", "You will heal %s tonight."}, {"Escort", "/escort rb ", "You will roleblock %s tonight."},
				{"Consort", "/consort rb ", "You will roleblock %s tonight."}, {"Godfather", "/gf kill ", "has selected to kill %s."},
				{"Mafioso", "/mafioso kill ", "has suggested to kill %s."}, {"Arsonist", "/arsonist douse ", "You will douse %s tonight."}};
		// Every night command is tried on every name in turn, so each role's final target is
		// aaaaaaaa; the assert message is the role, naming which one failed.
		for (String[] action : actions) {
			for (String name : names) {
				String out = play.run(play.roles.get(action[0]) + " " + action[1] + name);
				assertTrue(action[0], out.contains(String.format(action[2], name)));
			}
		}
		// the Doctor saves the Godfather's last target, and no one roleblocks the Vigilante
		String escort = play.roles.get("Escort");
		String consort = play.roles.get("Consort");
		// Both roleblockers turn on themselves so that their last target, aaaaaaaa, who may be the
		// Vigilante, is not blocked.
		play.run(escort + " /escort rb " + escort, consort + " /consort rb " + consort);
		// The victim is "a", or "aa" when the Vigilante is "a"; neither is aaaaaaaa, the last
		// target both the Godfather and the Doctor chose.
		String target = vigilante.equals("a") ? "aa" : "a";
		play.run(vigilante + " /vigilante kill " + target);
		assertTrue(play.run(Play.TO_REVEAL).contains("] " + target + " was killed. He/she was shot with a high caliber rifle."));
	}
}
