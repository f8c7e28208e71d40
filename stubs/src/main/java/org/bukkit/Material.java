// Stand-in for the CraftBukkit server: the block and item types the plug-in and the console name.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, DIAMOND, SIGN, SIGN_POST
}
