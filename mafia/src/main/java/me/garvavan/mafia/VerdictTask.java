/*
 * Scheduled callback that calls trial_startVerdict only while a game runs.
 */
package me.garvavan.mafia;

class VerdictTask implements Runnable {
	
	final Main main;
	
	VerdictTask(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.trial_startVerdict();
		}
	}
}
