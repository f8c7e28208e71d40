// Stand-in for the CraftBukkit server: a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {
}
