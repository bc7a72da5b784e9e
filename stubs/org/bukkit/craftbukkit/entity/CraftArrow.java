// Stand-in for the host's arrow implementation.
package org.bukkit.craftbukkit.entity;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class CraftArrow extends CraftEntity implements Arrow {
	/**
	 * Starts ALLOWED; a server arrow spawned without a shooter starts DISALLOWED.
	 */
	private PickupStatus pickupStatus = PickupStatus.ALLOWED;

	public CraftArrow(Location location) {
		super(EntityType.ARROW, location);
	}

	/** Nothing here reads the shooter back. */
	public void setShooter(LivingEntity shooter) {
	}

	public PickupStatus getPickupStatus() {
		return pickupStatus;
	}

	public void setPickupStatus(PickupStatus status) {
		pickupStatus = status;
	}
}
