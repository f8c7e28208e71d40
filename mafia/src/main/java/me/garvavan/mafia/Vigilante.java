/*
 * Defines the Town-aligned Vigilante role: it introduces the role, answers a Sheriff check with a
 * harmless result, and handles /vigilante. A kill request must pass the night-clock check, the
 * first-day config option and the per-player shot limit, and then the target is stored in the
 * plugin's vigilanteKillTonight map, keyed by the shooter.
 */
package me.garvavan.mafia;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Vigilante extends Town {
	
	public Vigilante(Main main) {
		super(main);
	}
	
	static String VigilanteLogo = "" + ChatColor.GREEN + ChatColor.BOLD + "Vigilante" + ChatColor.RESET;

	@Override
	public String getLogo() {
		return VigilanteLogo;
	}

	@Override
	public void introMessage(Player p) {
		p.sendMessage("Your role is " + VigilanteLogo + ".");
		p.sendMessage("Your affiliation is " + ChatColor.GREEN + "Town" + ChatColor.RESET + ".");
		p.sendMessage("You can kill " + plugin.maxVigilanteKills + " person(s) at night.");
		
		commandsMessage(p);
	}

	@Override
	public void commandsMessage(Player p) {
		p.sendMessage("Type /vigilante for a list of commands.");
	}

	@Override
	public void commands(Player p, Command command, String label, String[] split) {
		if (command.getName().equalsIgnoreCase("vigilante") && p.hasPermission("Mafia.vigilante")) {
			if (plugin.player_role.get(p) instanceof Vigilante) {
				if (split.length == 0) {
					p.sendMessage("-- Commands for " + VigilanteLogo + " --");
					p.sendMessage("/vigilante kill [player]");
				} else if (split.length > 0) {
					// One-word or unknown subcommands fall through without any reply.
					if (split.length >= 2) {
						if (split[0].equalsIgnoreCase("kill")) {
							// clockStr[3] is the night phase
							if (plugin.clock.equalsIgnoreCase(plugin.clockStr[3])) {
								Player toKill = null;
								// Matches by case-insensitive substring, so the last partial match
								// in key-set order is kept, but an exact name stops the search;
								// for example, "bob" picks Bob even if Bobby also matches.
								for (Player pl : plugin.player_role.keySet()) {
									String s = pl.getName().toLowerCase();
									if (s.contains(split[1].toLowerCase())) {
										toKill = pl;
										if (s.equals(split[1].toLowerCase())) {
											break;
										}
									}
								}
								if (toKill != null) {
									// Day 0 counts as the first day.
									if (plugin.day == 0 && plugin.getConfig().getBoolean("NoVigilanteKillOnFirstDay")) {
										p.sendMessage(ChatColor.RED + "You cannot kill on the first day.");
										return;
									}
									// A shooter with no entry has used no shots; with a maximum of
									// 1, a stored count of 1 is refused.
									if (plugin.vigilanteKills.containsKey(p)) {
										if (plugin.vigilanteKills.get(p) >= plugin.maxVigilanteKills) {
											p.sendMessage(ChatColor.RED + "You've run out of shots.");
											return;
										}
									}
									// A repeated command overwrites the earlier target, so each
									// shooter keeps only one pending target.
									plugin.vigilanteKillTonight.put(p, toKill);
								} else {
									p.sendMessage("Cannot find player by the name of " + split[1] + ".");
									return;
								}
							} else {
								p.sendMessage("You can only use that during the night.");
							}
						}
					}
				}
			} else {
				p.sendMessage("You must be a " + VigilanteLogo + " to use this command.");
			}
		}
	}

	@Override
	public String SheriffCheckResult() {
		return "not suspicious.";
	}

}
