// Stand-in for the host's org.bukkit.event.entity.EntityDamageByEntityEvent; the host applies no damage itself.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
	private final Entity damager;
	private final Entity entity;
	/**
	 * Final here; Bukkit's setDamage, which lets handlers change it, is absent.
	 */
	private final double damage;

	public EntityDamageByEntityEvent(Entity damager, Entity entity, double damage) {
		this.damager = damager;
		this.entity = entity;
		this.damage = damage;
	}

	public Entity getDamager() {
		return damager;
	}

	public Entity getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}

	public double getDamage() {
		return damage;
	}
}
