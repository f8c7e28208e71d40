// Stand-in for the CraftBukkit server: a player's entity, whose name the others see.
package net.minecraft.server;

public class EntityPlayer {
	public WorldServer world;
	public String name;

	public EntityPlayer(WorldServer world, String name) {
		this.world = world;
		this.name = name;
	}
}
