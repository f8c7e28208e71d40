// Stand-in for the CraftBukkit server: an online player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
	String getName();

	void setDisplayName(String name);

	boolean isOp();

	World getWorld();

	Location getLocation();

	void teleport(Location loc);

	void setHealth(int health);

	int getFoodLevel();

	void setFoodLevel(int food);

	ItemStack getItemInHand();

	PlayerInventory getInventory();

	void giveExp(int amount);
}
