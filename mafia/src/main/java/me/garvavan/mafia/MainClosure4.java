package me.garvavan.mafia;

class MainClosure4 implements Runnable {
	
	final Main main;
	
	MainClosure4(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.startVoting();
		}
	}
}
