/*
 * While a game runs, checks for a win first and moves to night only if the game continues.
 */
package me.garvavan.mafia;

class VotingEndTask implements Runnable {
	
	final Main main;
	
	VotingEndTask(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.CheckWin();
			// the game may have ended
			if (main.gameRunning) {
				main.startNight();
			}
		}
	}
}
