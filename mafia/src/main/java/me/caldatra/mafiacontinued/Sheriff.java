/*
 * Gives the Sheriff town role its logo, intro text and the /sheriff command, whose check
 * subcommand records at night which player this sheriff will inspect. The typed name is matched
 * against the players in the plugin's player_role map, and the result is stored in the shared
 * sheriffCheck map. Every reply goes back to the player by chat message.
 */
package me.caldatra.mafiacontinued;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Sheriff extends Town{
	static String SheriffLogo=ChatColor.GREEN+""+ChatColor.BOLD+"Sheriff"+ChatColor.RESET;
	/**
	 * The Main passed here is the plugin object that commands later reads player_role, clock,
	 * clockStr and sheriffCheck from.
	 */
	public Sheriff(Main plugin) {
		super(plugin);
	}
	/*Inherit*/
	@Override
	public String getLogo(){
		return SheriffLogo;
	}
	/*Intro*/
	@Override
	public void introMessage(Player p){
		p.sendMessage("Your role is "+SheriffLogo+".");
		p.sendMessage("Your affiliation is "+ChatColor.GREEN+"Town"+ChatColor.RESET+".");
		p.sendMessage("Your job is to check people at night to see their role.");
		commandsMessage(p);
	}
	/*Command intro*/
	@Override
	public void commandsMessage(Player p){
		p.sendMessage("Type /sheriff for a list of commands.");
	}
	/*Command*/
	@Override
	public void commands(Player p, Command command, String label, String[] split) {
		if(command.getName().equalsIgnoreCase("sheriff")){
			// A player with no entry in player_role fails this instanceof test and gets the
			// refusal message below.
			if(plugin.player_role.get(p) instanceof Sheriff){

				if(split.length==0){//Default command
					p.sendMessage("-- Commands for "+SheriffLogo+" --");
					p.sendMessage("/sheriff check [player]");
				}
				else if(split.length>0){
					if(split.length>=2){
						if(split[0].equalsIgnoreCase("check")){//command check
							if(plugin.clock.equalsIgnoreCase(plugin.clockStr[3])){//night
								Player toCheck=null;
								// Matching is case-insensitive on a substring, so the last partial
								// match in key-set order is kept unless an exact name stops the
								// loop; e.g. typing "alex" with Alex and Alexa online always picks
								// Alex.
								for(Player pl:plugin.player_role.keySet()){
									String s=pl.getName().toLowerCase();
									if(s.contains(split[1].toLowerCase())){
										toCheck=pl;
										if(s.equals(split[1].toLowerCase())){
											break;
										}
									}
								}
								if(toCheck!=null){
									// Each sheriff holds at most one pending target, so a later
									// check on the same night replaces the earlier one.
									plugin.sheriffCheck.remove(p);
									plugin.sheriffCheck.put(p,toCheck);
									p.sendMessage("You will check the role of "+toCheck.getName()+" tonight.");
								}
								else p.sendMessage("Cannot find player by the name of "+split[1]+".");
							}
							else p.sendMessage("You can only use that during the night.");
						}
					}
				}
			}
			else p.sendMessage("You must be a "+SheriffLogo+" to use this command.");
		}
	}
	/*Sheriff check result*/
	@Override
	public String SheriffCheckResult() {
		return "not suspicious.";
	}
	

}
