/*
 * Handles the Escort role: it greets the player and lets /escort rb [player] pick, during the
 * night, a player to roleblock. The pick is stored per escort in the plugin's escortRB map.
 */
package me.garvavan.mafia;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Escort extends Town {
	static String EscortLogo = ChatColor.GREEN + "" + ChatColor.BOLD + "Escort" + ChatColor.RESET;
	
	public Escort(Main plugin){
		super(plugin);
	}
	
	public String getLogo() {
		return EscortLogo;
	}

	public void introMessage(Player p) {
		p.sendMessage("Your role is " + EscortLogo + ".");
		p.sendMessage("Your affiliation is " + ChatColor.GREEN + "Town" + ChatColor.RESET  + ".");
		p.sendMessage("You can roleblock people at night.");
		commandsMessage(p);
	}
	
	public void commandsMessage(Player p) {
		p.sendMessage("Type /escort for a list of commands.");
	}
	
	/**
	 * Acts only for the escort command, with the Mafia.escort permission and an Escort role. The
	 * target lookup and night check run only when the first argument is rb and a name follows.
	 */
	public void commands(Player p, Command command, String label, String[] split) {
		// /escort (command) (argument 1) (argument 2) ...
		if (command.getName().equalsIgnoreCase("escort") && p.hasPermission("Mafia.escort")) {
			// check if instance of Escort
			if (plugin.player_role.get(p) instanceof Escort){
				if (split.length == 0){
					// no arguments
					p.sendMessage("-- Commands for " + EscortLogo + " --");
					p.sendMessage("/escort rb [player]");
				} else if (split.length >= 2){
					if (split[0].equalsIgnoreCase("rb")){
						if (plugin.clock.equalsIgnoreCase(plugin.clockStr[3])){
							Player toRb = null;
							// Uses a case-insensitive substring match over role holders. An exact
							// name ends the loop; otherwise the last match in iteration order is
							// kept.
							for (Player pl : plugin.player_role.keySet()){
								String s = pl.getName().toLowerCase();
								if (s.contains(split[1].toLowerCase())){
									toRb = pl;
									if (s.equals(split[1].toLowerCase())){
										break;
									}
								}
							}
							
							if (toRb != null){
								// Each escort keeps one target, so running rb again on the same
								// night replaces the earlier pick.
								plugin.escortRB.remove(p);
								plugin.escortRB.put(p, toRb);
		    	    			p.sendMessage("You will roleblock " + toRb.getName() + " tonight.");
							} else { 
		    	    			p.sendMessage("Cannot find player by the name of " + split[1] + ".");
							}
						} else {
		    	    		p.sendMessage("You can only use that during the night.");
						}
					}
				}
			} else {
				// not an escort
				p.sendMessage("You must be a " + EscortLogo + " to use this command.");
			}
		}
	}
	
	public String SheriffCheckResult() {
		return "not suspicious.";
	}


}
