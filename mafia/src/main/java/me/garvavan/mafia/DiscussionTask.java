/*
 * Scheduled callback that starts discussion only while a game is running.
 */
package me.garvavan.mafia;

class DiscussionTask implements Runnable {
	
	final Main main;
	
	DiscussionTask(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.startDiscussion();
		}
	}
}
