// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	/** A sender with no name or op flag of its own is the server console. */
	default String getName() { return "CONSOLE"; }

	default boolean isOp() { return true; }
}
