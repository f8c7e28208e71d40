// Stand-in for the CraftBukkit server: what a player carries.
package org.bukkit.inventory;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> items = new ArrayList<ItemStack>();
	private final String owner;
	private final PrintStream out;

	public PlayerInventory(String owner, PrintStream out) {
		this.owner = owner;
		this.out = out;
	}

	/**
	 * Unlike Bukkit's addItem, this returns no leftovers, never fills up or merges stacks, and
	 * prints each stack it adds.
	 */
	public void addItem(ItemStack... stacks) {
		for (ItemStack i : stacks) {
			items.add(i);
			out.println("* " + owner + " is given " + i);
		}
	}
}
