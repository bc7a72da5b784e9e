// Stand-in for the host's org.bukkit.potion.PotionEffect.
package org.bukkit.potion;

import java.util.Objects;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;
	private final boolean ambient;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this(type, duration, amplifier, false);
	}

	/**
	 * Unlike Bukkit, a null type is not rejected here.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
	}

	public PotionEffectType getType() {
		return type;
	}

	public int getDuration() {
		return duration;
	}

	public int getAmplifier() {
		return amplifier;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PotionEffect)) {
			return false;
		}
		PotionEffect e = (PotionEffect) o;
		return type == e.type && duration == e.duration && amplifier == e.amplifier && ambient == e.ambient;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, duration, amplifier, ambient);
	}
}
