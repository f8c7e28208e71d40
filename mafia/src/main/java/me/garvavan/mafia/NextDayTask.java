/*
 * While a game runs, increments main.day before starting that day's discussion.
 */
package me.garvavan.mafia;

class NextDayTask implements Runnable {
	
	final Main main;
	
	NextDayTask(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.day++;
			main.startDiscussion();
		}
	}
}
