/*
 * Handles the Doctor role: it sends the intro and help text, and it runs /doctor heal [player]. At
 * night that command matches the name against every player in player_role and stores the target in
 * the plugin's doctorHeal map, keyed by the doctor. Each doctor keeps at most one target there,
 * and it is replaced on every successful heal. "/doctor heal" with no name matches no branch and
 * gets no reply. The Sheriff sees a Doctor as not suspicious.
 */
package me.caldatra.mafiacontinued;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Doctor extends Town {
	static String DoctorLogo = ChatColor.GREEN + "" + ChatColor.BOLD + "Doctor" + ChatColor.RESET;

	public Doctor(Main plugin) {
		super(plugin);
	}

	@Override
	public String getLogo() {
		return DoctorLogo;
	}

	@Override
	public void introMessage(Player p) {
		p.sendMessage("Your role is " + DoctorLogo + ".");
		p.sendMessage("Your affiliation is " + ChatColor.GREEN + "Town" + ChatColor.RESET + ".");
		p.sendMessage("Your job is to heal someone at night, saving their life.");
		commandsMessage(p);
	}
	@Override
	public void commandsMessage(Player p) {
		p.sendMessage("Type /doctor for a list of commands.");
	}

	/**
	 * Doctor Commands
	 * 
	 * /doctor
	 * 
	 * /doctor heal [player]
	 * 
	 */
	@Override
	public void commands(Player p, Command command, String label, String[] split) {
		if (command.getName().equalsIgnoreCase("doctor") && p.hasPermission("Mafia.doctor")) {
			// User is a Doctor.
			if(plugin.player_role.get(p) instanceof Doctor) {
				// main commands list
				if (split.length == 0) {
					p.sendMessage("-- Commands for " + DoctorLogo + " --");
					p.sendMessage("/doctor heal [player]");
					// doctor sub commands
				} else if (split.length >= 2) {

					// select player to heal
					if (split[0].equalsIgnoreCase("heal")) { 
						// currently night
						if (plugin.clock.equalsIgnoreCase(plugin.clockStr[3])) {
							// Search for player
							Player toHeal = null;
							// Matching is a case-insensitive substring test, and each hit
							// overwrites toHeal, while an exact match ends the loop. With players
							// Bobby and Bob, "bob" always picks Bob; with "ob" the one later in
							// the map's iteration wins. The doctor can pick themself.
							for (Player pl : plugin.player_role.keySet()) {
								String s = pl.getName().toLowerCase();
								if (s.contains(split[1].toLowerCase())) {
									toHeal = pl;
									if (s.equals(split[1].toLowerCase())) {
										break;
									}
								}
							}
							
							// Player found to heal
							if (toHeal != null) {
								//removal of last night's heal
								plugin.doctorHeal.remove(p);
								
								// save heal for tonight
								plugin.doctorHeal.put(p, toHeal);
								p.sendMessage("You will heal " + toHeal.getName() + " tonight.");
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
				p.sendMessage("You must be a " + DoctorLogo + " to use this command.");
			}
		}
	}
	
	@Override
	public String SheriffCheckResult() {
		return "not suspicious.";
	}
}
