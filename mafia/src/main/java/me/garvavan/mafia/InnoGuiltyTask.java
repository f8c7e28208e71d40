/*
 * Scheduled callback that calls trial_startInnoGuilty only while main.gameRunning is set.
 */
package me.garvavan.mafia;

class InnoGuiltyTask implements Runnable {
	
	final Main main;
	
	InnoGuiltyTask(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.trial_startInnoGuilty();
		}
	}
}
