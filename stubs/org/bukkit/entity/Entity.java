// Stand-in for the host's org.bukkit.entity.Entity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * Holds only some of the methods of Bukkit's Entity.
 */
public interface Entity {
	UUID getUniqueId();

	EntityType getType();

	/** A copy of the entity's location. */
	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	void setVelocity(Vector velocity);

	Vector getVelocity();

	boolean isDead();

	void setCustomName(String name);

	String getCustomName();

	void setCustomNameVisible(boolean flag);

	void playEffect(EntityEffect effect);
}
