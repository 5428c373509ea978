// Stand-in for Bukkit's Event, with the cancelled flag that each event the plug-in handles has.
package org.bukkit.event;

public class Event {
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
