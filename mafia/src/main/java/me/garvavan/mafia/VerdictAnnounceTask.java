/*
 * Broadcasts the verdict while a game runs; guilty proceeds to last words, while innocent clears
 * onTrial and starts night.
 */
package me.garvavan.mafia;

import org.bukkit.ChatColor;

class VerdictAnnounceTask implements Runnable {
	
	final Main main;
	
	VerdictAnnounceTask(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			// The empty string makes the two ChatColor values join as text.
			main.broadcastMessage(ChatColor.GREEN + "" + ChatColor.ITALIC + "The verdict:");
			if (main.verdict_Guilty) {
				main.broadcastMessage(ChatColor.RED + "GUILTY" + ChatColor.RESET);
				main.trial_startLastWords();
			} else {
				main.broadcastMessage(ChatColor.GREEN + "INNOCENT" + ChatColor.RESET);
				main.onTrial = null;
				main.startNight();
			}
		}
	}
}
