/*
 * Scheduled callback that starts the night action phase only while a game runs.
 */
package me.garvavan.mafia;

class NightActionTask implements Runnable {
	
	final Main main;
	
	NightActionTask(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.startNightAction();
		}
	}
}
