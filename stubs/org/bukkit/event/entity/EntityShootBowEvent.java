// Stand-in for the host's org.bukkit.event.entity.EntityShootBowEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class EntityShootBowEvent extends Event {
	private final LivingEntity shooter;
	private final ItemStack bow;
	/**
	 * Final; Bukkit's setProjectile, which swaps the projectile, is absent.
	 */
	private final Entity projectile;
	private final float force;

	public EntityShootBowEvent(LivingEntity shooter, ItemStack bow, Entity projectile, float force) {
		this.shooter = shooter;
		this.bow = bow;
		this.projectile = projectile;
		this.force = force;
	}

	public LivingEntity getEntity() {
		return shooter;
	}

	public ItemStack getBow() {
		return bow;
	}

	public Entity getProjectile() {
		return projectile;
	}

	public float getForce() {
		return force;
	}
}
