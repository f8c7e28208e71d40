/*
 * Scheduled callback that runs trial_startLynch only while a game is running.
 */
package me.garvavan.mafia;

class LynchTask implements Runnable {
	
	final Main main;
	
	LynchTask(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.trial_startLynch();
		}
	}
}
