/*
 * Scheduled callback that starts voting only while a game is running.
 */
package me.garvavan.mafia;

class VotingTask implements Runnable {
	
	final Main main;
	
	VotingTask(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.startVoting();
		}
	}
}
