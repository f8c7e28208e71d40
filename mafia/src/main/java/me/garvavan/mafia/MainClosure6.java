package me.garvavan.mafia;

class MainClosure6 implements Runnable {
	
	final Main main;
	
	MainClosure6(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.trial_startInnoGuilty();
		}
	}
}
