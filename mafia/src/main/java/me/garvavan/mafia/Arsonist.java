/*
 * Handles the Arsonist role: it greets the player, lists its commands, and turns /arsonist
 * subcommands into a night choice. The choice is stored in the plugin's arsonistToDouse map and
 * arsonistWillIgnite collection. The command keeps those two exclusive, so each arsonist holds one
 * pending action.
 */
package me.garvavan.mafia;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Arsonist extends RoleType {
	static String ArsonistLogo = ChatColor.GRAY + "" + ChatColor.BOLD + "Arsonist" + ChatColor.RESET;
	
	public Arsonist(Main plugin){
		super(plugin);
	}
	
	public String getLogo() {
		return ArsonistLogo;
	}

	public void introMessage(Player p) {
		p.sendMessage("Your role is " + ArsonistLogo + ".");
		p.sendMessage("Your affiliation is " + ChatColor.GRAY + "Neutral" + ChatColor.RESET  + ".");
		p.sendMessage("You can douse people at night or light douse players on fire.");
		commandsMessage(p);
	}
	
	public void commandsMessage(Player p) {
		p.sendMessage("Type /arsonist for a list of commands.");
	}
	
	/**
	 * Acts only for the arsonist command, and only when the sender holds Mafia.arsonist and the
	 * plugin maps them to an Arsonist role.
	 */
	public void commands(Player p, Command command, String label, String[] split) {
		// /arsonist (command) (argument 1) (argument 2) ...
		if (command.getName().equalsIgnoreCase("arsonist") && p.hasPermission("Mafia.arsonist")) {
			// check if instance of Arsonist
			if (plugin.player_role.get(p) instanceof Arsonist){
				if (split.length == 0){
					// no arguments
					p.sendMessage("-- Commands for " + ArsonistLogo + " --");
					p.sendMessage("/arsonist douse [player]");
					p.sendMessage("/arsonist ignite");
				} else if (split.length >= 1){
					// The night check comes before any subcommand is matched, so even an unknown
					// argument given during the day gets the night-only message.
					if (plugin.clock.equalsIgnoreCase(plugin.clockStr[3])){
						if (split[0].equalsIgnoreCase("ignite")){
							if (plugin.arsonistWillIgnite.contains(p)){
	    	    	    		p.sendMessage(ChatColor.RED + "You've already decided to ignite the doused players tonight.");	
							} else {
								// remove douse command
								if (plugin.arsonistToDouse.containsKey(p)){
									plugin.arsonistToDouse.remove(p);
								}
								plugin.arsonistWillIgnite.add(p);
		    	    			p.sendMessage(ChatColor.GREEN + "You will ignite all doused players tonight.");
							}
						}
						
						if (split.length >= 2){
							if (split[0].equalsIgnoreCase("douse")){
								Player toDouse = null;
								// Matches a case-insensitive substring of each role holder's name.
								// An exact name ends the search; otherwise the last match in
								// iteration order wins. With Alex and Alexa playing, alex picks
								// Alex.
								for (Player pl : plugin.player_role.keySet()){
									String s = pl.getName().toLowerCase();
									if (s.contains(split[1].toLowerCase())){
										toDouse = pl;
										if (s.equals(split[1].toLowerCase())){
											break;
										}
									}
								}
								
								if (toDouse != null){
									// remove ignite command
									if (plugin.arsonistWillIgnite.contains(p)){
										plugin.arsonistWillIgnite.remove(p);
									}
									// put overwrites any earlier target, so a second douse on the
									// same night just changes the pick.
									plugin.arsonistToDouse.put(p, toDouse);
			    	    	    	p.sendMessage(ChatColor.GREEN + "You will douse " + toDouse.getName() + " tonight.");
								} else { 
			    	    			p.sendMessage("Cannot find player by the name of " + split[1] + ".");
								}
							}
						}						
					} else {
	    	    		p.sendMessage("You can only use that during the night.");
					}
				}
				
			} else {
				// not an arsonist
				p.sendMessage("You must be a " + ArsonistLogo + " to use this command.");
			}
		}
	}
	
	public String SheriffCheckResult() {
		return "not suspicious.";
	}


}
