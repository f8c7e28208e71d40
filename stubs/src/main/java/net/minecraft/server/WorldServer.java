// Stand-in for the CraftBukkit server: the world's server side, with its entity tracker.
package net.minecraft.server;

import org.bukkit.Server;

public class WorldServer {
	public EntityTracker tracker;

	public WorldServer(Server server) {
		tracker = new EntityTracker(server);
	}
}
