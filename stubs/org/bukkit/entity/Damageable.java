// Stand-in for the host's org.bukkit.entity.Damageable.
package org.bukkit.entity;

public interface Damageable extends Entity {
	double getHealth();

	/** Throws IllegalArgumentException below 0 or above the maximum; 0 kills. */
	void setHealth(double health);
}
