// Stand-in for the CraftBukkit server: the base of a plug-in, with its server and config.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private FileConfiguration config;

	// the loader hands the plug-in its server and its folder under plugins/
	public final void initialize(Server server, File dataFolder) throws IOException {
		this.server = server;
		this.config = new FileConfiguration(new File(dataFolder, "config.yml"),
				getClass().getClassLoader().getResourceAsStream("config.yml"));
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			config.save();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
