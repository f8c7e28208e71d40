// Stand-in for the CraftBukkit server: an online player; each thing done to it is printed.
package org.bukkit.craftbukkit.entity;

import net.minecraft.server.EntityPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player {
	private final Server server;
	private final EntityPlayer handle;
	private final PlayerInventory inventory;
	private Location location;
	private boolean op = false;
	private int food = 20;
	private ItemStack itemInHand = new ItemStack(Material.AIR, 0);

	public CraftPlayer(Server server, String name) {
		this.server = server;
		this.handle = new EntityPlayer(server.handle, name);
		this.inventory = new PlayerInventory(name, server.out);
		this.location = getWorld().getSpawnLocation();
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	// the entity's name, so a rename shows here
	public String getName() {
		return handle.name;
	}

	public void sendMessage(String msg) {
		server.out.println("[" + getName() + "] " + ChatColor.stripColor(msg));
	}

	public boolean hasPermission(String permission) {
		// An op passes every check here; in Bukkit an op is denied a permission whose default is
		// "not op".
		return op || server.defaultPermissions.contains(permission.toLowerCase());
	}

	public void setDisplayName(String name) {
		server.out.println("* " + getName() + "'s display name is now " + name);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public World getWorld() {
		return server.getWorld("world");
	}

	public Location getLocation() {
		return location;
	}

	// where the player walks; the server's own move, so nothing is printed
	public void setLocation(Location loc) {
		location = loc;
	}

	public void teleport(Location loc) {
		location = loc;
		server.out.println("* " + getName() + " is teleported to " + loc);
	}

	public void setHealth(int health) {
		// Any value is accepted here, whereas Bukkit throws IllegalArgumentException for a health
		// below zero or above the maximum.
		server.out.println("* " + getName() + "'s health is set to " + health);
	}

	public int getFoodLevel() {
		return food;
	}

	public void setFoodLevel(int food) {
		this.food = food;
		server.out.println("* " + getName() + "'s food level is set to " + food);
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void giveExp(int amount) {
		server.out.println("* " + getName() + " is given " + amount + " experience");
	}
}
