/*
 * Handles the Godfather role. /gf team lists every player whose role is a Mafia subtype. /gf kill
 * [player] sets, during the night, the plugin's mafiaKill collection to that one target and tells
 * every Mafia member. Its SheriffCheckResult depends on the GodfatherImmuneToDetection config
 * flag.
 */
package me.garvavan.mafia;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Godfather extends Mafia {
	static String GodfatherLogo = ChatColor.RED + "" + ChatColor.BOLD + "Godfather" + ChatColor.RESET;
	
	public Godfather(Main plugin){
		super(plugin);
	}
	
	public String getLogo() {
		return GodfatherLogo;
	}

	public void introMessage(Player p) {
		p.sendMessage("Your role is " + GodfatherLogo + ".");
		p.sendMessage("Your affiliation is " + ChatColor.RED + "Mafia" + ChatColor.RESET  + ".");
		p.sendMessage("The Mafia's job is to kill all town members.");
		commandsMessage(p);
	}
	
	public void commandsMessage(Player p) {
		p.sendMessage("Type /gf for a list of commands.");
	}
	
	/**
	 * Acts only for the gf command, with the Mafia.gf permission and a Godfather role. Team and
	 * kill are checked separately, so team works with any number of extra arguments and at any
	 * time of day.
	 */
	public void commands(Player p, Command command, String label, String[] split) {
		// /gf (command) (argument 1) (argument 2) ...
		if (command.getName().equalsIgnoreCase("gf") && p.hasPermission("Mafia.gf")) {
			// check if instance of Godfather
			if (plugin.player_role.get(p) instanceof Godfather){
				if (split.length == 0){
					// no arguments
					p.sendMessage("-- Commands for " + GodfatherLogo + " --");
					p.sendMessage("/gf kill [player]");
					p.sendMessage("/gf team");
				} else if (split.length > 0){
					if (split[0].equalsIgnoreCase("team")){
						p.sendMessage("-- " + ChatColor.RED + "Mafia" + ChatColor.RESET + " members --");
						// Because the test is instanceof Mafia, the list includes the Godfather
						// and the Mafioso alike.
						for (Map.Entry<Player, RoleType> set : plugin.player_role.entrySet()){
							if (set.getValue() instanceof Mafia){
								p.sendMessage(ChatColor.RED + set.getKey().getName());
							}
						}
					}
					if (split.length >= 2){
						if (split[0].equalsIgnoreCase("kill")){
							if (plugin.clock.equalsIgnoreCase(plugin.clockStr[3])){
								Player toKill = null;
								for (Player pl : plugin.player_role.keySet()){
									String s = pl.getName().toLowerCase();
									if (s.contains(split[1].toLowerCase())){
										toKill = pl;
										if (s.equals(split[1].toLowerCase())){
											break;
										}
									}
								}
								
								if (toKill != null){
									// Clearing first keeps a single chosen target, so the latest
									// kill replaces any earlier one. The Mafioso's suggestions go
									// to a separate collection.
									plugin.mafiaKill.clear();
									plugin.mafiaKill.add(toKill);
									for (Map.Entry<Player, RoleType> set : plugin.player_role.entrySet()){
										if (set.getValue() instanceof Mafia){
											set.getKey().sendMessage(ChatColor.RED + p.getName() + " " + ChatColor.RESET + "has selected to kill " + toKill.getName() + ".");
										}
									}
								} else { 
									p.sendMessage("Cannot find player by the name of " + split[1] + ".");
								}
							} else {
								p.sendMessage("You can only use that during the night.");
							}
						}
					}
				}
			} else {
				// not a godfather
				p.sendMessage("You must be a " + GodfatherLogo + " to use this command.");
			}
		}
	}
	
	public String SheriffCheckResult() {
		// With the flag true, the Godfather gives the same not suspicious result as the town
		// roles; otherwise the result is mafia, shown in red.
		if (plugin.getConfig().getBoolean("GodfatherImmuneToDetection")){
			return "not suspicious.";
		} else {
			return ChatColor.RED + "mafia.";
		}
	}


}
