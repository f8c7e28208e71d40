package me.garvavan.mafia;

class MainClosure11 implements Runnable {
	
	final Main main;
	
	MainClosure11(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.startNightAction();
		}
	}
}
