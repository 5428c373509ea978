// Stand-in for Bukkit's EntityDamageEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	private final Entity entity;
	private double damage;

	/**
	 * Bukkit's constructor also takes a DamageCause.
	 */
	public EntityDamageEvent(Entity entity, double damage) {
		this.entity = entity;
		this.damage = damage;
	}

	public Entity getEntity() { return entity; }
	public EntityType getEntityType() { return entity.type; }
	public double getDamage() { return damage; }
	public void setDamage(double damage) { this.damage = damage; }
}
