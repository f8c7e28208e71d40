package me.garvavan.mafia;

class MainClosure12 implements Runnable {
	
	final Main main;
	
	MainClosure12(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.day++;
			main.startDiscussion();
		}
	}
}
