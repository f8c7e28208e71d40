package me.garvavan.mafia;

class MainClosure7 implements Runnable {
	
	final Main main;
	
	MainClosure7(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.trial_startVerdict();
		}
	}
}
