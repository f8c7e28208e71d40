// Stand-in for the CraftBukkit server: a console that loads a plug-in jar and plays the server's part, a line at a time.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
	private final Server server;
	private final JavaPlugin plugin;
	private final Map<String, Command> commands = new HashMap<String, Command>();
	// online players by the name they logged in with
	private final Map<String, CraftPlayer> logins = new HashMap<String, CraftPlayer>();

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar stubs/target/server.jar PLUGIN.jar < lines");
			System.exit(2);
		}
		URL jar = new File(args[0]).toURI().toURL();
		Console console = new Console(new URLClassLoader(new URL[] { jar }, Console.class.getClassLoader()),
				System.out, new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			console.line(line);
		}
		console.close();
	}

	// loads the plug-in that the loader's plugin.yml names and enables it
	@SuppressWarnings("unchecked")
	public Console(ClassLoader loader, PrintStream out, File pluginsFolder) throws Exception {
		server = new Server(out);
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		// Only each command's name and usage are read, so plugin.yml aliases never resolve here,
		// whereas Bukkit registers them as further labels.
		for (Map.Entry<String, Map<String, Object>> e : ((Map<String, Map<String, Object>>) yml.get("commands")).entrySet()) {
			commands.put(e.getKey().toLowerCase(), new Command(e.getKey(), (String) e.getValue().get("usage")));
		}
		for (Map.Entry<String, Map<String, Object>> e : ((Map<String, Map<String, Object>>) yml.get("permissions")).entrySet()) {
			if (Boolean.TRUE.equals(e.getValue().get("default"))) {
				server.defaultPermissions.add(e.getKey().toLowerCase());
			}
		}
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(server, new File(pluginsFolder, (String) yml.get("name")));
		plugin.onEnable();
	}

	public void close() {
		plugin.onDisable();
		server.getScheduler().cancelTasks(plugin);
	}

	// one line of the forms the README lists
	public void line(String line) {
		String[] w = line.trim().split("\\s+");
		if (w[0].isEmpty() || w[0].startsWith("#")) {
			return;
		}
		switch (w[0]) {
		case "wait":
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				server.getWorld("world").tick();
				server.getScheduler().tick();
			}
			return;
		case "spread":
			call(new BlockSpreadEvent(new Block(Material.valueOf(w[1].toUpperCase()))), w[1] + " spreads");
			return;
		case "op":
			player(w[1]).setOp(true);
			server.out.println("* " + w[1] + " is an operator");
			return;
		case "move":
			CraftPlayer mover = player(w[1]);
			mover.setLocation(new Location(mover.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
					Double.parseDouble(w[4])));
			call(new PlayerMoveEvent(mover), w[1] + " walks");
			return;
		case "food":
			player(w[1]).setFoodLevel(Integer.parseInt(w[2]));
			return;
		case "hold":
			player(w[1]).setItemInHand(new ItemStack(Material.valueOf(w[2].toUpperCase()), Integer.parseInt(w[3])));
			server.out.println("* " + w[1] + " holds " + w[3] + " " + w[2].toUpperCase());
			return;
		case "break":
			call(new BlockBreakEvent(player(w[1])), w[1] + " breaks a block");
			return;
		case "place":
			call(new BlockPlaceEvent(new Block(Material.valueOf(w[2].toUpperCase())), player(w[1])),
					w[1] + " places " + w[2].toUpperCase());
			return;
		case "quit":
			CraftPlayer leaver = player(w[1]);
			call(new PlayerQuitEvent(leaver), w[1] + " leaves");
			server.players.remove(leaver);
			logins.values().remove(leaver);
			return;
		}
		CraftPlayer p = player(w[0]);
		String text = line.trim().substring(w[0].length()).trim();
		if (text.startsWith("/")) {
			command(p, text.substring(1));
		} else if (call(new PlayerChatEvent(p, text), w[0] + " chats")) {
			server.broadcastMessage("<" + p.getName() + "> " + text);
		}
	}

	// the player of that login or current name; one no line named before joins
	private CraftPlayer player(String name) {
		CraftPlayer p = logins.get(name.toLowerCase());
		if (p == null) {
			p = (CraftPlayer) server.getPlayer(name);
		}
		if (p == null) {
			p = new CraftPlayer(server, name);
			logins.put(name.toLowerCase(), p);
			server.players.add(p);
			server.out.println("* " + name + " joins the server");
		}
		return p;
	}

	// hands the event on; tells when it was cancelled
	private boolean call(Event event, String what) {
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			server.out.println("* cancelled: " + what);
		}
		return !event.isCancelled();
	}

	private void command(CraftPlayer p, String text) {
		String[] words = text.split("\\s+");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			p.sendMessage("Unknown command. Type \"help\" for help.");
			return;
		}
		try {
			// Unlike Bukkit's PluginCommand, no command permission is tested before onCommand
			// runs.
			if (!plugin.onCommand(p, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				p.sendMessage(command.getUsage().replace("<command>", words[0]));
			}
		} catch (RuntimeException e) {
			p.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
	}
}
