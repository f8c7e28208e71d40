package me.caldatra.mafiacontinued;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Arsonist extends RoleType {
	/**
	 * The empty string turns the first + into String concatenation, since two ChatColor values
	 * cannot be added. RESET keeps the text after the logo from staying bold and gray.
	 */
	static String ArsonistLogo = ChatColor.GRAY + "" + ChatColor.BOLD + "Arsonist" + ChatColor.RESET;

	public Arsonist(Main plugin) {
		super(plugin);
	}

	@Override
	public String getLogo() {
		return ArsonistLogo;
	}

	@Override
	public void introMessage(Player p) {
		p.sendMessage("Your role is " + ArsonistLogo + ".");
		p.sendMessage("Your affiliation is " + ChatColor.GRAY + "Neutral" + ChatColor.RESET + ".");
		p.sendMessage("You can douse people at night or light douse players on fire.");
		commandsMessage(p);
	}
	@Override
	public void commandsMessage(Player p) {
		p.sendMessage("Type /arsonist for a list of commands.");
	}

	/**
	 * Arsonist Commands
	 * 
	 * /arsonist
	 * 
	 * /arsonist douse [player]
	 * 
	 * /arsonist ignite
	 * 
	 */
	@Override
	public void commands(Player p, Command command, String label, String[] split) {
		// Senders without the Mafia.arsonist permission get no reply at all.
		if (command.getName().equalsIgnoreCase("arsonist") && p.hasPermission("Mafia.arsonist")) {
			// User is a Arsonist.
			if(plugin.player_role.get(p) instanceof Arsonist) {
				// main commands list
				if (split.length == 0) {
					p.sendMessage("-- Commands for " + ArsonistLogo + " --");
					p.sendMessage("/arsonist douse [player]");
					p.sendMessage("/arsonist ignite");
					// arsonist sub commands
				} else if (split.length >= 1) {

					// currently night
					if (plugin.clock.equalsIgnoreCase(plugin.clockStr[3])) {
						
						// igniting all players
						if (split[0].equalsIgnoreCase("ignite")) {
							// Ignite needs no target, so a single argument is enough.
							if(plugin.arsonistWillIgnite.contains(p)) {
								p.sendMessage(ChatColor.RED + "You've already decided to ignite the doused players tonight.");
							} else {
								// remove if also clicked to douse before 
								if(plugin.arsonistToDouse.containsKey(p)) {
									// Igniting and dousing exclude each other, so choosing one
									// drops the other for this arsonist.
									plugin.arsonistToDouse.remove(p);
								}
								// add username to ignite list if has not clicked
								plugin.arsonistWillIgnite.add(p);
								p.sendMessage(ChatColor.GREEN + "You will ignite all doused players tonight.");
							}
						}

						// Douse specific player
						if (split.length >= 2 && split[0].equalsIgnoreCase("douse")) {
							// Search for player
							Player toDouse = null;
							// This is a case-insensitive substring search over the player_role
							// keys. An exact name stops the search; otherwise the last partial
							// match in HashMap order wins. With Bob and Bobby, "bob" always picks
							// Bob, but "ob" with Bob and Rob may pick either. The caller can match
							// themselves.
							for (Player pl : plugin.player_role.keySet()) {
								String s = pl.getName().toLowerCase();
								if (s.contains(split[1].toLowerCase())) {
									toDouse = pl;
									if (s.equals(split[1].toLowerCase())) {
										break;
									}
								}
							}

							// Player found to douse.
							if (toDouse != null) {
								// remove from ignite if has clicked to ignite in the past.
								if (plugin.arsonistWillIgnite.contains(p)) {
									plugin.arsonistWillIgnite.remove(p);
								}
								// add to douse list
								plugin.arsonistToDouse.put(p, toDouse);
								// The put above replaces any earlier target, so only the latest
								// douse tonight counts.
								p.sendMessage(ChatColor.GREEN + "You will douse " + toDouse.getName() + " tonight.");
								// Returning skips the not-found message below.
								return;
							}
							p.sendMessage("Cannot find player by the name of " + split[1] + ".");
						}
					} else {
						// The clock is checked before split[0], so any argument outside
						// clockStr[3], known or not, ends here.
						p.sendMessage("You can only use that during the night.");
					}
				}
			} else {
				p.sendMessage("You must be a " + ArsonistLogo + " to use this command.");
			}
		}
	}

	@Override
	public String SheriffCheckResult() {
		// The arsonist reads to the sheriff the same as the town roles.
		return "not suspicious.";
	}
}
