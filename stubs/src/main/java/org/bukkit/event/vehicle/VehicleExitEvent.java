// Stand-in for Bukkit's VehicleExitEvent.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class VehicleExitEvent extends Event {
	private final Entity vehicle, exited;

	public VehicleExitEvent(Entity vehicle, Entity exited) {
		this.vehicle = vehicle;
		this.exited = exited;
	}

	/**
	 * Bukkit types these as Vehicle and LivingEntity.
	 */
	public Entity getVehicle() { return vehicle; }
	public Entity getExited() { return exited; }
}
