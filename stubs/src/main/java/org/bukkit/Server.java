// Stand-in for the CraftBukkit server: its players, its world, its scheduler and plug-in manager.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.WorldServer;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	public final PrintStream out;
	public final List<Player> players = new ArrayList<Player>();
	// permissions plugin.yml gives everyone
	public final Set<String> defaultPermissions = new HashSet<String>();
	public final WorldServer handle = new WorldServer(this);
	private final World world = new World(this, "world");
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final PluginManager pluginManager = new PluginManager(this);

	public Server(PrintStream out) {
		this.out = out;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	// the online player of that name, ignoring case
	public Player getPlayer(String name) {
		// Only an exact name match ignoring case is found here; CraftBukkit's getPlayer also falls
		// back to the online player whose name starts with the given text.
		for (Player p : players) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public void broadcastMessage(String msg) {
		for (Player p : new ArrayList<Player>(players)) {
			p.sendMessage(msg);
		}
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
