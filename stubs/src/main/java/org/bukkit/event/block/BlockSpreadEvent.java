// Stand-in for the CraftBukkit server: a block such as grass spreads.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockSpreadEvent extends Event {
	private final Block source;

	public BlockSpreadEvent(Block source) {
		this.source = source;
	}

	public Block getSource() {
		return source;
	}
}
