/*
 * Handles the Citizen role: it sends the intro and help text, and it lets a Citizen queue or
 * cancel a vest for the current night with /citizen vest. The choice goes into the plugin's shared
 * useVestTonight set. The check reads vestsUsed counts against maxCitizenVests, but this class
 * never raises those counts. The Sheriff sees a Citizen as not suspicious.
 */
package me.caldatra.mafiacontinued;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Citizen extends Town {
	static String CitizenLogo = ChatColor.GREEN + "" + ChatColor.BOLD + "Citizen" + ChatColor.RESET;
	public Citizen(Main plugin) {
		super(plugin);
	}

	@Override
	public String getLogo() {
		return CitizenLogo;
	}

	@Override
	public void introMessage(Player p) {
		p.sendMessage("Your role is " + CitizenLogo + ".");
		p.sendMessage("Your affiliation is " + ChatColor.GREEN + "Town" + ChatColor.RESET + ".");
		p.sendMessage("You can use " + plugin.maxCitizenVests + " vests at night.");
		commandsMessage(p);
	}

	@Override
	public void commandsMessage(Player p) {
		p.sendMessage("Type /citizen for a list of commands.");
	}
	/**
	 * Citizen Commands
	 * 
	 * /citizen
	 * 
	 * /citizen vest
	 */
	@Override
	public void commands(Player p, Command command, String label, String[] split) {
		// Without the Mafia.citizen permission the command is ignored silently. A player absent
		// from player_role gets null, fails the instanceof test and receives the role error.
		if (command.getName().equalsIgnoreCase("citizen") && p.hasPermission("Mafia.citizen")) {
			// User is a Citizen.
			if(plugin.player_role.get(p) instanceof Citizen) {
				// main commands list
				if (split.length == 0) {
					p.sendMessage("-- Commands for " + CitizenLogo + " --");
					p.sendMessage("/citizen vest");
					// citizen sub commands
				} else if (split.length > 0) {

					// select vest
					if (split[0].equalsIgnoreCase("vest")) { 
						// currently night
						if (plugin.clock.equalsIgnoreCase(plugin.clockStr[3])) {
		
							// Exceeds vests count
							if(plugin.vestsUsed.containsKey(p) && plugin.vestsUsed.get(p) >= plugin.maxCitizenVests) {
								// A player with no vestsUsed entry passes this check. With
								// maxCitizenVests 2 and a stored count of 2 the vest is refused,
								// and this check runs before the toggle, so a vest already queued
								// stays queued.
								p.sendMessage(ChatColor.RED + "You have no more vests to use...");
							} else  if(plugin.useVestTonight.contains(p)) {
								// vest removal for tonight
								p.sendMessage(ChatColor.GREEN + "You will " + ChatColor.RED + "not" + ChatColor.GREEN + " use your vest tonight.");
								// Repeating /citizen vest on the same night removes the queued
								// vest, so the command works as a toggle.
								plugin.useVestTonight.remove(p);
							} else {
								// add vest for tonight
								p.sendMessage(ChatColor.GREEN + "You will use your vest tonight.");
								plugin.useVestTonight.add(p);
							}
						} else {
							p.sendMessage("You can only use that during the night.");
						}
					}
				}
			} else {
				p.sendMessage("You must be a " + CitizenLogo + " to use this command.");
			}
		}
	}
	
	@Override
	public String SheriffCheckResult() {
		return "not suspicious.";
	}
}
