// Stand-in for Bukkit's ChatColor: the colour codes that the plug-in's messages use.
package org.bukkit;

public enum ChatColor {
	AQUA, DARK_AQUA, DARK_RED, GOLD, GRAY, GREEN, YELLOW;

	@Override
	public String toString() { return "\u00A7" + "b3467ae".charAt(ordinal()); }
}
