// Stand-in for Bukkit's Player: name, operator flag, permissions, and the messages it is sent.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	private final String name;
	public boolean op;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	@Override
	public String getName() { return name; }
	public boolean isOp() { return op; }
	public boolean hasPermission(String node) { return permissions.contains(node); }

	@Override
	public void sendMessage(String message) {
		messages.add(message.replaceAll("\u00A7.", ""));
		System.out.println(messages.get(messages.size() - 1));
	}

	/** Effects are drawn by a game client, which this host has none of. */
	public void playEffect(Location location, Effect effect, int data) {
	}
}
