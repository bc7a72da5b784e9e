// Stand-in for the host's entity implementation: the state every entity keeps.
package org.bukkit.craftbukkit.entity;

import java.util.UUID;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
	private final UUID id = UUID.randomUUID();
	private final EntityType type;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private String customName;
	protected boolean dead;

	public CraftEntity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
	}

	public UUID getUniqueId() {
		return id;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	public void setVelocity(Vector v) {
		velocity = v;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public boolean isDead() {
		return dead;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public String getCustomName() {
		return customName;
	}

	/**
	 * Ignored here; Bukkit shows or hides the custom name tag.
	 */
	public void setCustomNameVisible(boolean flag) {
	}

	/**
	 * Plays nothing here, unlike Bukkit, which shows the effect.
	 */
	public void playEffect(EntityEffect effect) {
	}
}
