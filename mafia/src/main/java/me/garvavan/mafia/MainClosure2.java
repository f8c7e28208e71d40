package me.garvavan.mafia;

class MainClosure2 implements Runnable {
	
	final Main main;
	
	MainClosure2(Main main) {
		this.main = main;
	}

	public void run() {
		if (main.gameRunning) {
			main.startDiscussion();
		}
	}
}
