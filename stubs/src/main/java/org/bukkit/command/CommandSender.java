// Stand-in for the CraftBukkit server: whoever runs a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String msg);

	boolean hasPermission(String permission);
}
