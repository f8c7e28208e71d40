package me.garvavan.mafia;

class MainClosure9 implements Runnable {
	
	final Main main;
	
	MainClosure9(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.trial_startLynch();
		}
	}
}
