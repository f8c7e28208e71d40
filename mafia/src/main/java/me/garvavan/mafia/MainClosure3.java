package me.garvavan.mafia;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

class MainClosure3 implements Runnable {
	
	final Main main;
	
	MainClosure3(Main main) {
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
