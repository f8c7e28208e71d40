/*
 * While a game runs, moves to night, resets tieBreakerDays to zero and then checks for a win.
 */
package me.garvavan.mafia;

class LynchEndTask implements Runnable {
	
	final Main main;
	
	LynchEndTask(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.startNight();
			main.tieBreakerDays = 0;
			main.CheckWin();
		}
	}
}
