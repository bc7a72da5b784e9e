// Stand-in for the host's living entity implementation: health, killer, potion effects, projectiles.
package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
	private final double maxHealth;
	private double health;
	private Player killer;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	public CraftLivingEntity(EntityType type, Location location, double maxHealth) {
		super(type, location);
		this.maxHealth = maxHealth;
		this.health = maxHealth;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double value) {
		if (value < 0 || value > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + value);
		}
		health = value;
		dead = value == 0;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public PotionEffect getPotionEffect(PotionEffectType type) {
		return effects.get(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	@SuppressWarnings("unchecked")
	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
		// Only arrows here; Bukkit also launches snowballs, eggs and other projectiles, where this
		// throws.
		if (projectile != Arrow.class) {
			throw new IllegalArgumentException("Cannot launch " + projectile);
		}
		Arrow arrow = (Arrow) getWorld().spawnEntity(getEyeLocation(), EntityType.ARROW);
		arrow.setShooter(this);
		return (T) arrow;
	}

	public Location getEyeLocation() {
		// No eye height here, unlike Bukkit, which adds it to the entity's location.
		return getLocation();
	}

	public void setCollidable(boolean collidable) {
	}
}
