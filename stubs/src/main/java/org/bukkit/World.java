// Stand-in for the CraftBukkit server: the one world, whose time moves on one a tick.
package org.bukkit;

public class World {
	private final Server server;
	private final String name;
	private long time = 0;

	public World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time % 24000;
		server.out.println("* " + name + " time set to " + this.time);
	}

	// one tick of the clock
	public void tick() {
		time = (time + 1) % 24000;
	}

	public void strikeLightningEffect(Location loc) {
		server.out.println("* lightning strikes at " + loc);
	}
}
