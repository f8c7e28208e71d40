/*
 * Handles the Consort role: it sends the intro and help text, and it runs /consort team and
 * /consort rb [player]. At night the rb command stores one roleblock target per consort in the
 * plugin's consortRB map. Any non-empty argument list enters one branch, where "team" and "rb" are
 * tested independently, and other words get no reply. The Sheriff reads a Consort as mafia.
 */
package me.garvavan.mafia;

import java.util.Map.Entry;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Consort extends Mafia {
	static String ConsortLogo = ChatColor.RED + "" + ChatColor.BOLD + "Consort" + ChatColor.RESET;

	public Consort(Main plugin) {
		super(plugin);
	}

	@Override
	public String getLogo() {
		return ConsortLogo;
	}

	@Override
	public void introMessage(Player p) {
		p.sendMessage("Your role is " + ConsortLogo + ".");
		p.sendMessage("Your affiliation is " + ChatColor.RED + "Mafia" + ChatColor.RESET + ".");
		p.sendMessage("You can roleblock people at night.");
		commandsMessage(p);
	}
	@Override
	public void commandsMessage(Player p) {
		p.sendMessage("Type /consort for a list of commands.");
	}

	/**
	 * Consort Commands
	 * 
	 * /consort
	 * 
	 * /consort rb [player]
	 * 
	 * /consort team
	 * 
	 */
	@Override
	public void commands(Player p, Command command, String label, String[] split) {
		if (command.getName().equalsIgnoreCase("consort") && p.hasPermission("Mafia.consort")) {
			// User is a Consort.
			if (plugin.player_role.get(p) instanceof Consort) {
				// main commands list
				if (split.length == 0) {
					p.sendMessage("-- Commands for " + ConsortLogo + " --");
					p.sendMessage("/consort rb [player]");
					p.sendMessage("/consort team");
				} else {
					// list the living Mafia
					if (split[0].equalsIgnoreCase("team")) {
						p.sendMessage("-- " + ChatColor.RED + "Mafia" + ChatColor.RESET + " members --");
						// Works in any phase and lists every player_role entry whose role is a
						// Mafia, the Consort included.
						for (Entry<Player, RoleType> set : plugin.player_role.entrySet()) {
							if (set.getValue() instanceof Mafia) {
								p.sendMessage(ChatColor.RED + set.getKey().getName());
							}
						}
					}
					// select player to roleblock
					if (split.length >= 2 && split[0].equalsIgnoreCase("rb")) {
						// currently night
						if (plugin.clock.equalsIgnoreCase(plugin.clockStr[3])) {
							// Search for player
							Player toRb = null;
							// Case-insensitive substring match: each hit overwrites toRb, and an
							// exact match ends the loop. With Bobby and Bob, "bob" picks Bob; with
							// only partial matches the later one in iteration wins.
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
								// consortRB is keyed by the consort, so this pair leaves exactly
								// one target per consort and replaces any earlier choice.
								plugin.consortRB.remove(p);
								plugin.consortRB.put(p, toRb);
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
				p.sendMessage("You must be a " + ConsortLogo + " to use this command.");
			}
		}
	}

	@Override
	public String SheriffCheckResult() {
		return ChatColor.RED + "mafia.";
	}

}
