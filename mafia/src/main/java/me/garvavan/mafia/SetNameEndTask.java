/*
 * While a game runs, clears setNameTime, announces each accepted player whose name is not a value
 * in playerChangedNames, then assigns roles.
 */
package me.garvavan.mafia;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

class SetNameEndTask implements Runnable {
	
	final Main main;
	
	SetNameEndTask(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.setNameTime = false;
			for (Player p : main.acceptedInvite) {
				if (!main.playerChangedNames.containsValue(p.getName())) {
					main.getServer().broadcastMessage(ChatColor.GREEN + p.getName() + " entered the town.");
				}
			}
			main.assignRoles();
		}
	}
}
