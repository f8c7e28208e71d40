/*
 * Each scheduled run advances main.loop from 0 to 1 to 2, broadcasting at the first two steps; the
 * third resets loop, cancels all of the plugin's tasks and calls tryStart.
 */
package me.garvavan.mafia;

// Countdown announcements before the game starts
class CountdownTask implements Runnable {
	
	final Main main;
	
	CountdownTask(Main main) {
		this.main = main;
	}

	public void run() {
		switch (main.loop) {
		case 0:
			main.getServer().broadcastMessage("10 seconds...");
			main.loop = 1;
			break;
		case 1:
			main.getServer().broadcastMessage("5 seconds...");
			main.loop = 2;
			break;
		case 2:
			main.loop = 0;
			main.getServer().getScheduler().cancelTasks(main.plugin);
			main.tryStart();
		}
	}
}
