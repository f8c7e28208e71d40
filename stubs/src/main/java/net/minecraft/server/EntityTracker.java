// Stand-in for the CraftBukkit server: which entities the players are shown.
package net.minecraft.server;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Server;

public class EntityTracker {
	private final Server server;
	private final Set<EntityPlayer> tracked = new HashSet<EntityPlayer>();

	public EntityTracker(Server server) {
		this.server = server;
	}

	/**
	 * Only records and logs the entity; the server's tracker sends it to nearby players.
	 */
	public void track(EntityPlayer entity) {
		if (tracked.add(entity)) {
			server.out.println("* " + entity.name + " is shown to the players");
		}
	}

	public void untrackEntity(EntityPlayer entity) {
		tracked.remove(entity);
	}
}
