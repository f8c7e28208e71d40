package me.garvavan.mafia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.craftbukkit.Console;

// Drives the plug-in on the stand-in server's console, line by line, as the README's start command does
class Play {
	final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	final Console console;

	Play(File plugins) throws Exception {
		console = new Console(Play.class.getClassLoader(), new PrintStream(bytes, true, "UTF-8"), plugins);
	}

	// runs the lines; returns what the server printed for them
	String run(String... lines) throws Exception {
		int from = bytes.size();
		for (String line : lines) {
			console.line(line);
		}
		return new String(bytes.toByteArray(), from, bytes.size() - from, "UTF-8");
	}
}
