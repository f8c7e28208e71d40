package me.garvavan.mafia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.craftbukkit.Console;

// Drives the plug-in on the stand-in server's console, line by line, as the README's start command does
class Play {
	// from Day 0's discussion to the night, and from the night to its reveal
	static final String TO_NIGHT = "wait 1500";
	/**
	 * 600 ticks are the 30 second night.
	 */
	static final String TO_REVEAL = "wait 600";
	// from a point of one day to the same point of the next
	static final String NEXT_DAY = "wait 2400";

	/**
	 * Everything the server prints collects here; each run returns the part written since it
	 * began.
	 */
	final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	final Console console;
	// role name -> the player who has it
	final Map<String, String> roles = new HashMap<String, String>();

	// writes these config lines over the defaults, then loads the plug-in
	Play(File plugins, String... config) throws Exception {
		File file = new File(plugins, "Mafia/config.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(config));
		console = new Console(Play.class.getClassLoader(), new PrintStream(bytes, true, "UTF-8"), plugins);
	}

	// runs the lines; returns what the server printed for them
	String run(String... lines) throws Exception {
		// Start offset, so each run returns only its own output.
		int from = bytes.size();
		for (String line : lines) {
			console.line(line);
		}
		return new String(bytes.toByteArray(), from, bytes.size() - from, "UTF-8");
	}

	// the operator alice starts a game that these players join, up to Day 0
	String start(String... players) throws Exception {
		// alice is always opped and starts the game; she joins only if she is listed.
		List<String> lines = new ArrayList<String>(Arrays.asList("op alice", "alice /mafia start"));
		for (String p : players) {
			lines.add(p + " /join");
		}
		// 920 ticks = 300 countdown + 620 naming phase, so roles have been handed out by the time
		// this returns.
		lines.add("wait 920");
		String out = run(lines.toArray(new String[0]));
		// Only single-word names and roles match. If a role appears twice, the later player
		// overwrites the earlier one.
		Matcher m = Pattern.compile("\\[(\\w+)\\] Your role is (\\w+)\\.").matcher(out);
		while (m.find()) {
			roles.put(m.group(2), m.group(1));
		}
		return out;
	}
}
