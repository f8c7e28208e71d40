/*
 * Handles the Escort role: it sends the intro and help text, and it runs /escort rb [player]. At
 * night that command matches the name against every player in player_role and stores the target in
 * the plugin's escortRB map, keyed by the escort. The map is keyed by the escort, so a new choice
 * replaces the previous one. The target must be given, because a lone "rb" has fewer than two
 * arguments and gets no reply. The Sheriff sees an Escort as not suspicious.
 */
package me.caldatra.mafiacontinued;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Escort extends Town {
	static String EscortLogo = ChatColor.GREEN + "" + ChatColor.BOLD + "Escort" + ChatColor.RESET;

	public Escort(Main plugin) {
		super(plugin);
	}

	@Override
	public String getLogo() {
		return EscortLogo;
	}

	@Override
	public void introMessage(Player p) {
		p.sendMessage("Your role is " + EscortLogo + ".");
		p.sendMessage("Your affiliation is " + ChatColor.GREEN + "Town" + ChatColor.RESET + ".");
		p.sendMessage("You can roleblock people at night.");
		commandsMessage(p);
	}
	@Override
	public void commandsMessage(Player p) {
		p.sendMessage("Type /escort for a list of commands.");
	}

	/**
	 * Escort Commands
	 * 
	 * /escort
	 * 
	 * /escort rb [player]
	 * 
	 */
	@Override
	public void commands(Player p, Command command, String label, String[] split) {
		if (command.getName().equalsIgnoreCase("escort") && p.hasPermission("Mafia.escort")) {
			// User is a Escort.
			if(plugin.player_role.get(p) instanceof Escort) {
				// main commands list
				if (split.length == 0) {
					p.sendMessage("-- Commands for " + EscortLogo + " --");
					p.sendMessage("/escort rb [player]");
					// escort sub commands
				} else if (split.length >= 2) {

					// select player to roleblock
					if (split[0].equalsIgnoreCase("rb")) { 
						// currently night
						if (plugin.clock.equalsIgnoreCase(plugin.clockStr[3])) {
							// Search for player
							Player toRb = null;
							// Case-insensitive substring search: every player whose name contains
							// the argument overwrites toRb, and an exact match stops the loop. So
							// "bob" picks Bob over Bobby, while with two partial matches the later
							// one in iteration order wins.
							for (Player pl : plugin.player_role.keySet()) {
								String s = pl.getName().toLowerCase();
								if (s.contains(split[1].toLowerCase())) {
									toRb = pl;
									if (s.equals(split[1].toLowerCase())) {
										break;
									}
								}
							}
							
							// Player found to roleblock
							if (toRb != null) {
								//removal of last night's roleblock
								plugin.escortRB.remove(p);
								
								// save roleblock for tonight
								plugin.escortRB.put(p, toRb);
								p.sendMessage("You will roleblock " + toRb.getName() + " tonight.");
								return;
							}
							// Reached when no player name contains the argument.
							p.sendMessage("Cannot find player by the name of " + split[1] + ".");
						} else {
							p.sendMessage("You can only use that during the night.");
						}
					}
				}
			} else {
				p.sendMessage("You must be a " + EscortLogo + " to use this command.");
			}
		}
	}
	
	@Override
	public String SheriffCheckResult() {
		return "not suspicious.";
	}
}
