// Stand-in for Bukkit's VehicleEnterEvent.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class VehicleEnterEvent extends Event {
	public final Entity vehicle;
	private final Entity entered;

	public VehicleEnterEvent(Entity vehicle, Entity entered) {
		this.vehicle = vehicle;
		this.entered = entered;
	}

	public Entity getEntered() { return entered; }
}
