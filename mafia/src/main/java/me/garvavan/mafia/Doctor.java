/*
 * Handles the Doctor role: it greets the player and lets /doctor heal [player] record, during the
 * night, which player this doctor heals. The pair is stored in the plugin's doctorHeal map.
 */
package me.garvavan.mafia;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Doctor extends Town {
	static String DoctorLogo = ChatColor.GREEN + "" + ChatColor.BOLD + "Doctor" + ChatColor.RESET;
	
	public Doctor(Main plugin){
		super(plugin);
	}
	
	public String getLogo() {
		return DoctorLogo;
	}

	public void introMessage(Player p) {
		p.sendMessage("Your role is " + DoctorLogo + ".");
		p.sendMessage("Your affiliation is " + ChatColor.GREEN + "Town" + ChatColor.RESET  + ".");
		p.sendMessage("Your job is to heal someone at night, saving their life.");
		commandsMessage(p);
	}
	
	public void commandsMessage(Player p) {
		p.sendMessage("Type /doctor for a list of commands.");
	}
	
	/**
	 * Acts only for the doctor command, and only when the sender holds Mafia.doctor and is mapped
	 * to a Doctor role. A single argument falls through both branches and does nothing.
	 */
	public void commands(Player p, Command command, String label, String[] split) {
		// /doctor (command) (argument 1) (argument 2) ...
		if (command.getName().equalsIgnoreCase("doctor") && p.hasPermission("Mafia.doctor")) {
			// check if instance of Doctor
			if (plugin.player_role.get(p) instanceof Doctor){
				if (split.length == 0){
					// no arguments
					p.sendMessage("-- Commands for " + DoctorLogo + " --");
					p.sendMessage("/doctor heal [player]");
				} else if (split.length >= 2){
					if (split[0].equalsIgnoreCase("heal")){
						if (plugin.clock.equalsIgnoreCase(plugin.clockStr[3])){
							Player toHeal = null;
							// Takes the last role holder whose name contains the argument,
							// ignoring case, unless an exact name match stops the loop first. With
							// Bob and Bobby playing, heal bob picks Bob.
							for (Player pl : plugin.player_role.keySet()){
								String s = pl.getName().toLowerCase();
								if (s.contains(split[1].toLowerCase())){
									toHeal = pl;
									if (s.equals(split[1].toLowerCase())){
										break;
									}
								}
							}
							
							if (toHeal != null){
								// Keeping one entry per doctor means a later heal on the same
								// night replaces the earlier target.
								plugin.doctorHeal.remove(p);
								plugin.doctorHeal.put(p, toHeal);
		    	    			p.sendMessage("You will heal " + toHeal.getName() + " tonight.");
							} else { 
		    	    			p.sendMessage("Cannot find player by the name of " + split[1] + ".");
							}
						} else {
		    	    		p.sendMessage("You can only use that during the night.");
						}
					}
				}
			} else {
				// not a doctor
				p.sendMessage("You must be a " + DoctorLogo + " to use this command.");
			}
		}
	}
	
	public String SheriffCheckResult() {
		return "not suspicious.";
	}


}
