// Stand-in for the host's org.bukkit.entity.LivingEntity.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Damageable {
	Player getKiller();

	/** Set by the host when a player deals the killing blow. */
	void setKiller(Player killer);

	boolean addPotionEffect(PotionEffect effect);

	PotionEffect getPotionEffect(PotionEffectType type);

	Collection<PotionEffect> getActivePotionEffects();

	void removePotionEffect(PotionEffectType type);

	<T extends Projectile> T launchProjectile(Class<? extends T> projectile);

	Location getEyeLocation();

	void setCollidable(boolean collidable);
}
