// Stand-in for the CraftBukkit server: chat colours, written as their colour codes.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), GRAY('7'), WHITE('f'), GOLD('6'), LIGHT_PURPLE('d'), BOLD('l'), ITALIC('o'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	// the text without its colour codes
	public static String stripColor(String text) {
		return text.replaceAll("\u00A7.", "");
	}
}
