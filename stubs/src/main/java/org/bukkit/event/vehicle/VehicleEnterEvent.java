// Stand-in for Bukkit's VehicleEnterEvent.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class VehicleEnterEvent extends Event {
	private final Entity entered;

	/**
	 * Unlike Bukkit's, it has no vehicle.
	 */
	public VehicleEnterEvent(Entity entered) { this.entered = entered; }

	public Entity getEntered() { return entered; }
}
