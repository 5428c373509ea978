// Stand-in for Bukkit's Plugin: what the server knows of every plug-in.
package org.bukkit.plugin;

public interface Plugin {
	String getName();

	default void onDisable() {
	}
}
