/*
 * Gives the Vigilante town role its logo, intro text and the /vigilante command, whose kill
 * subcommand picks a night target. It matches the typed name against player_role and checks the
 * first-day config rule and the per-player shot count against maxVigilanteKills. The chosen target
 * is stored in the shared vigilanteKillTonight map.
 */
package me.caldatra.mafiacontinued;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Vigilante extends Town{
	static String VigilanteLogo=ChatColor.GREEN+""+ChatColor.BOLD+"Vigilante"+ChatColor.RESET;
	public Vigilante(Main plugin) {
		super(plugin);
	}
	/*Inherit*/
	@Override
	public String getLogo(){
		return VigilanteLogo;
	}
	/*Intro*/
	@Override
	public void introMessage(Player p){
		p.sendMessage("Your role is "+VigilanteLogo+".");
		p.sendMessage("Your affiliation is "+ChatColor.GREEN+"Town"+ChatColor.RESET+".");
		p.sendMessage("You can kill "+plugin.maxVigilanteKills+" person(s) at night.");
		commandsMessage(p);
	}
	/*Command intro*/
	@Override
	public void commandsMessage(Player p){
		p.sendMessage("Type /vigilante for a list of commands.");
	}
	/*Command*/
	@Override
	public void commands(Player p, Command command, String label, String[] split) {
		// The Mafia.vigilante permission is also required; a player without it gets no reply at
		// all, because the refusal message below belongs only to the role check.
		if(command.getName().equalsIgnoreCase("vigilante")&&(p.hasPermission("Mafia.vigilante"))){
			if(plugin.player_role.get(p) instanceof Vigilante){

				if(split.length==0){//Default command
					p.sendMessage("-- Commands for "+VigilanteLogo+" --");
					p.sendMessage("/vigilante kill [player]");
				}
				else if(split.length>0){
					if(split.length>=2){
						if(split[0].equalsIgnoreCase("kill")){//command kill
							if(plugin.clock.equalsIgnoreCase(plugin.clockStr[3])){//night
								Player toKill=null;
								// Same case-insensitive substring lookup as the sheriff command:
								// an exact name ends the search, otherwise the last partial match
								// in key-set order wins.
								for(Player pl:plugin.player_role.keySet()){
									String s=pl.getName().toLowerCase();
									if(s.contains(split[1].toLowerCase())){
										toKill=pl;
										if(s.equals(split[1].toLowerCase())){
											break;
										}
									}
								}
								if(toKill!=null){
									// Day 0 counts as the first day, and the ban only applies when
									// the NoVigilanteKillOnFirstDay config flag is true.
									if(plugin.day==0&&plugin.getConfig().getBoolean("NoVigilanteKillOnFirstDay")){
										p.sendMessage(ChatColor.RED+"You cannot kill on the first day.");
										return;
									}
									else if(!plugin.vigilanteKills.containsKey(p)||plugin.vigilanteKills.get(p)<plugin.maxVigilanteKills){
										plugin.vigilanteKillTonight.put(p,toKill);
									}
									else p.sendMessage(ChatColor.RED+"You've run out of shots.");
								}
								else p.sendMessage("Cannot find player by the name of "+split[1]+".");
							}
							else p.sendMessage("You can only use that during the night.");
						}
					}
				}
			}
			else p.sendMessage("You must be a "+VigilanteLogo+" to use this command.");
		}
	}
	/*Sheriff check result*/
	@Override
	public String SheriffCheckResult() {
		return "not suspicious.";
	}
	

}
