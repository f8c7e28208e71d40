/*
 * Handles the Citizen role: it greets the player with the configured vest count and lets /citizen
 * vest toggle, during the night, whether the player is in the plugin's useVestTonight collection.
 * The vest limit is checked against the plugin's vestsUsed map.
 */
package me.garvavan.mafia;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Citizen extends Town {
	static String CitizenLogo = ChatColor.GREEN + "" + ChatColor.BOLD + "Citizen" + ChatColor.RESET;
	
	public Citizen(Main plugin){
		super(plugin);
	}
	
	public String getLogo() {
		return CitizenLogo;
	}

	public void introMessage(Player p) {
		p.sendMessage("Your role is " + CitizenLogo + ".");
		p.sendMessage("Your affiliation is " + ChatColor.GREEN + "Town" + ChatColor.RESET  + ".");
		p.sendMessage("You can use " + plugin.maxCitizenVests + " vests at night.");
		commandsMessage(p);
	}
	
	public void commandsMessage(Player p) {
		p.sendMessage("Type /citizen for a list of commands.");
	}
	
	/**
	 * Acts only for the citizen command, and only when the sender holds Mafia.citizen and is
	 * mapped to a Citizen role. Arguments other than vest do nothing.
	 */
	public void commands(Player p, Command command, String label, String[] split) {
		// /citizen (command) (argument 1) (argument 2) ...
		if (command.getName().equalsIgnoreCase("citizen") && p.hasPermission("Mafia.citizen")) {
			// check if instance of Citizen
			if (plugin.player_role.get(p) instanceof Citizen){
				if (split.length == 0){
					// no arguments
					p.sendMessage("-- Commands for " + CitizenLogo + " --");
					p.sendMessage("/citizen vest");
				} else if (split.length > 0){
					if (split[0].equalsIgnoreCase("vest")){
						// vest command
						if (plugin.clock.equalsIgnoreCase(plugin.clockStr[3])){
							// A player missing from vestsUsed counts as having used none. With
							// maxCitizenVests at 2 and a stored count of 2, the vest is refused.
							if (plugin.vestsUsed.containsKey(p) && plugin.vestsUsed.get(p) >= plugin.maxCitizenVests){
			    	    		p.sendMessage(ChatColor.RED + "You have no more vests to use...");
							} else {
								// toggle vest use for tonight
								if (plugin.useVestTonight.contains(p)){
									p.sendMessage(ChatColor.GREEN + "You will " + ChatColor.RED + "not" + ChatColor.GREEN + " use your vest tonight.");
									plugin.useVestTonight.remove(p);
								} else {
									p.sendMessage(ChatColor.GREEN + "You will use your vest tonight.");
									plugin.useVestTonight.add(p);
								}
							}
						} else {
		    	    		p.sendMessage("You can only use that during the night.");
						}
					}
				}
			} else {
				// not a citizen
				p.sendMessage("You must be a " + CitizenLogo + " to use this command.");
			}
		}
	}
	
	public String SheriffCheckResult() {
		return "not suspicious.";
	}


}
