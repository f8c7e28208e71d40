// Stand-in for the CraftBukkit server: an event a listener may cancel.
package org.bukkit.event;

public class Event {
	private boolean cancelled = false;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
