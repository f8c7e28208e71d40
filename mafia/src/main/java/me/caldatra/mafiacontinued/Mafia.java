/*
 * Base for the Mafia-aligned roles: its hooks do nothing and it returns empty strings. Subclasses
 * override these, and instanceof Mafia checks treat every subclass as team.
 */
package me.caldatra.mafiacontinued;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

// Parent Class for all Mafia objects Mafioso, Godfather, etc.
public class Mafia extends RoleType {

	public Mafia(Main p) {
		super(p);
	}

	@Override
	public void introMessage(Player p) {
		
	}

	@Override
	public void commandsMessage(Player p) {
		
	}

	@Override
	public void commands(Player p, Command command, String label, String[] split) {
		
	}

	@Override
	public String getLogo() {
		return "";
	}

	@Override
	public String SheriffCheckResult() {
		return "";
	}

}
