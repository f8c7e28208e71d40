package me.garvavan.mafia;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

// Parent class of every role
public abstract class RoleType {
	protected Main plugin;

	public RoleType(Main plugin) {
		this.plugin = plugin;
	}

	public abstract String getLogo();

	public abstract void introMessage(Player p);

	public abstract void commandsMessage(Player p);

	public abstract void commands(Player p, Command command, String label, String[] split);

	/**
	 * Text shown to a Sheriff after the checked player's name, as in "bob is not suspicious."
	 */
	public abstract String SheriffCheckResult();

	// two roles are equal when they are the same role
	@Override
	public boolean equals(Object o) {
		// Equality and hash go by runtime class alone, so any two Sheriffs are equal and share a
		// hash.
		return o != null && o.getClass() == getClass();
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
