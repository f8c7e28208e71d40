/*
 * Handles the Jester role: it sends the intro text and the /jester help listing. It has no night
 * action here, and the Sheriff reads it as not suspicious.
 */
package me.garvavan.mafia;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Jester extends RoleType {
	static String JesterLogo = ChatColor.GRAY+ "" + ChatColor.BOLD + "Jester" + ChatColor.RESET;

	public Jester(Main plugin) {
		super(plugin);
	}

	@Override
	public String getLogo() {
		return JesterLogo;
	}

	@Override
	public void introMessage(Player p) {
		p.sendMessage("Your role is " + JesterLogo + ".");
		p.sendMessage("Your affiliation is " + ChatColor.GRAY + "Neutral" + ChatColor.RESET + ".");
		p.sendMessage("Your job is to get lynched during the day.");
		commandsMessage(p);
	}
	@Override
	public void commandsMessage(Player p) {
		p.sendMessage("Type /jester for a list of commands.");
	}

	/**
	 * Jester Commands
	 * 
	 * /jester
	 * 
	 * /annoy <player>
	 * 
	 */
	@Override
	public void commands(Player p, Command command, String label, String[] split) {
		// Only the command named jester is handled here, so the /annoy line printed below is not
		// processed by this method. /jester followed by arguments produces no reply.
		if (command.getName().equalsIgnoreCase("jester") && p.hasPermission("Mafia.jester")) {
			// User is a Jester.
			if (plugin.player_role.get(p) instanceof Jester) {
				// main commands list
				if (split.length == 0) {
					p.sendMessage("-- Commands for " + JesterLogo
							+ " --");
					p.sendMessage("/annoy <player>");
				}

			} else {
				p.sendMessage("You must be a " + JesterLogo + " to use this command.");
			}
		}
	}

	/**
	 * Fixed result with no config check, unlike Godfather's.
	 */
	@Override
	public String SheriffCheckResult() {
		return "not suspicious.";
	}

}
