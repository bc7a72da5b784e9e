// Stand-in for the host's org.bukkit.entity.Arrow.
package org.bukkit.entity;

public interface Arrow extends Projectile {
	enum PickupStatus {
		/**
		 * Bukkit also has CREATIVE_ONLY.
		 */
		DISALLOWED, ALLOWED
	}

	PickupStatus getPickupStatus();

	void setPickupStatus(PickupStatus status);
}
