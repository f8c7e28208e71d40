/*
 * Handles the Godfather role in three parts: intro and help text, a /gf team listing of every
 * player_role entry whose role is a Mafia, and /gf kill [player]. At night the kill command sets
 * the plugin's mafiaKill collection to the single chosen target and announces it to all Mafia
 * players. Mafioso runs the same flow but writes to mafiaSuggestKill, so the Godfather's choice
 * and the Mafioso suggestion are stored apart. The Sheriff result depends on a config flag.
 */
package me.caldatra.mafiacontinued;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Godfather extends Mafia {
	static String GodfatherLogo = ChatColor.RED + "" + ChatColor.BOLD + "Godfather" + ChatColor.RESET;

	public Godfather(Main plugin) {
		super(plugin);
	}

	@Override
	public String getLogo() {
		return GodfatherLogo;
	}

	@Override
	public void introMessage(Player p) {
		p.sendMessage("Your role is " + GodfatherLogo + ".");
		p.sendMessage("Your affiliation is " + ChatColor.RED + "Mafia" + ChatColor.RESET + ".");
		p.sendMessage("The Mafia's job is to kill all town members.");
		commandsMessage(p);
	}
	@Override
	public void commandsMessage(Player p) {
		p.sendMessage("Type /gf for a list of commands.");
	}

	/**
	 * Godfather Commands
	 * 
	 * /gf
	 * 
	 * /gf team
	 * 
	 * /gf kill [player]
	 * 
	 */
	@Override
	public void commands(Player p, Command command, String label, String[] split) {
		if (command.getName().equalsIgnoreCase("gf") && p.hasPermission("Mafia.gf")) {
			// User is a Godfather.
			if(plugin.player_role.get(p) instanceof Godfather) {
				// main commands list
				if (split.length == 0) {
					p.sendMessage("-- Commands for " + GodfatherLogo + " --");
					p.sendMessage("/gf kill [player]");
					p.sendMessage("/gf team");
					// godfather sub commands
				} else if (split.length > 0) {

					// list team members
					if (split[0].equalsIgnoreCase("team")) {
						p.sendMessage("-- " + ChatColor.RED + "Mafia" + ChatColor.RESET + " members --");
						// The team listing works in any phase and includes the Godfather. "team"
						// and "kill" are tested as separate ifs, so any other subcommand gets no
						// reply.
						for (Map.Entry<Player, RoleType> set : plugin.player_role.entrySet()) {
							if (set.getValue() instanceof Mafia) {
								p.sendMessage(ChatColor.RED + set.getKey().getName());
							}
						}
					}

					// Kill specific player
					if (split.length >= 2 && split[0].equalsIgnoreCase("kill")) {
						// currently night
						if (plugin.clock.equalsIgnoreCase(plugin.clockStr[3])) {
							// Search for player
							Player toKill = null;
							// Case-insensitive substring search: each hit overwrites toKill, and
							// an exact name match ends the loop. So "bob" chooses Bob even when
							// Bobby also matches, and the target may be a Mafia member.
							for (Player pl : plugin.player_role.keySet()) {
								String s = pl.getName().toLowerCase();
								if (s.contains(split[1].toLowerCase())) {
									toKill = pl;
									if (s.equals(split[1].toLowerCase())) {
										break;
									}
								}
							}
							
							//  Player found to kill
							if (toKill != null) {
								// Clearing first keeps mafiaKill to one entry, so a second /gf
								// kill on the same night replaces the first choice rather than
								// adding to it.
								plugin.mafiaKill.clear();
								plugin.mafiaKill.add(toKill);
								

								// Send team message
								for (Map.Entry<Player, RoleType> set : plugin.player_role.entrySet()) {
									// The announcement goes to every Mafia role holder, the
									// Godfather included.
									if (set.getValue() instanceof Mafia) {
										set.getKey().sendMessage(ChatColor.RED + p.getName() + " " + ChatColor.RESET
												+ "has selected to kill " + toKill.getName() + ".");
									}
								}
								return;
							}
							p.sendMessage("Cannot find player by the name of " + split[1] + ".");
						} else {
							p.sendMessage("You can only use that during the night.");
						}
					}
				}
			} else {
				p.sendMessage("You must be a " + GodfatherLogo + " to use this command.");
			}
		}
	}

	@Override
	public String SheriffCheckResult() {
		// GodfatherImmuneToDetection is read from the config on each call rather than stored in
		// this object.
		if(plugin.getConfig().getBoolean("GodfatherImmuneToDetection")) {
			return "not suspicious.";
		}
		return ChatColor.RED + "mafia." ;
	}
}
