package me.garvavan.mafia;

class MainClosure10 implements Runnable {
	
	final Main main;
	
	MainClosure10(Main main) {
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
