// Stand-in for the host's org.bukkit.entity.Projectile.
package org.bukkit.entity;

public interface Projectile extends Entity {
	void setShooter(LivingEntity shooter);
}
