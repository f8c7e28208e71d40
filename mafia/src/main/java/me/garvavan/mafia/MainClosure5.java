package me.garvavan.mafia;

class MainClosure5 implements Runnable {
	
	final Main main;
	
	MainClosure5(Main main) {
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
