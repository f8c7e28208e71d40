/*
 * Base for town-aligned roles, with empty methods and a blank logo and check result. The Citizen,
 * Doctor, Escort and Sheriff classes override each one.
 */
package me.garvavan.mafia;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Town extends RoleType {
	
	public Town(Main plugin){
		super(plugin);
	}
	
	public String getLogo() {
		return "";
	}

	public void introMessage(Player p) {
	}
	
	public void commandsMessage(Player p) {
	}
	
	public void commands(Player p, Command command, String label, String[] split) {
	}
	
	public String SheriffCheckResult() {
		return "";
	}


}
