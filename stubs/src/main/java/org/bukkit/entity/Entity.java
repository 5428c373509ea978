// Stand-in for Bukkit's Entity: a plain object in a world, with health and room for one passenger.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;

public class Entity implements Damageable {
	public final EntityType type;
	private final Location location;
	private Entity passenger, vehicle;
	public double health = 20;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
		location.world.entities.add(this);
	}

	public World getWorld() { return location.world; }
	public Location getLocation() { return location; }
	public Entity getPassenger() { return passenger; }
	public Entity getVehicle() { return vehicle; }
	public boolean isInsideVehicle() { return vehicle != null; }
	@Override
	public double getHealth() { return health; }

	public void setPassenger(Entity passenger) {
		this.passenger = passenger;
		passenger.vehicle = this;
	}

	public void eject() {
		if (passenger != null) getWorld().server.getPluginManager().callEvent(new VehicleExitEvent(this, passenger));
		unseat();
	}

	public void remove() {
		getWorld().entities.remove(this);
		unseat();
	}

	private void unseat() {
		if (passenger != null) passenger.vehicle = null;
		passenger = null;
	}

	public void damage(double amount) {
		EntityDamageEvent event = new EntityDamageEvent(this, amount);
		getWorld().server.getPluginManager().callEvent(event);
		// Health may drop below zero and nothing dies, whereas Bukkit clamps health at zero and
		// kills the entity.
		if (!event.isCancelled()) health -= event.getDamage();
	}
}
