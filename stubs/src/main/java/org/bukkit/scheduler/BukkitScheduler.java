// Stand-in for the CraftBukkit server: runs each task on the tick it falls due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Server server;
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick = 0;
	private int nextId = 1;

	private static class Task {
		final int id;
		final Plugin owner;
		final Runnable runnable;
		final long period;
		long due;

		Task(int id, Plugin owner, Runnable runnable, long due, long period) {
			this.id = id;
			this.owner = owner;
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		Task t = new Task(nextId++, plugin, task, currentTick + Math.max(1, delay), period);
		tasks.add(t);
		return t.id;
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(t -> t.owner == plugin);
	}

	// one tick: each task due now runs, unless a task before it cancelled it
	public void tick() {
		// Time advances only when the caller invokes tick(); a live Bukkit server ticks its own
		// scheduler, so here no task runs without that call.
		currentTick++;
		for (Task t : new ArrayList<Task>(tasks)) {
			if (t.due != currentTick || !tasks.contains(t)) {
				continue;
			}
			if (t.period > 0) {
				t.due += t.period;
			} else {
				tasks.remove(t);
			}
			try {
				t.runnable.run();
			} catch (RuntimeException e) {
				server.out.println("[WARNING] Task #" + t.id + " generated an exception: " + e);
				e.printStackTrace();
			}
		}
	}
}
