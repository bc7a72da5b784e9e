// Stand-in for the host's org.bukkit.potion.PotionEffectType, with the ids of 1.12.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED(1), SLOW(2), FAST_DIGGING(3), INCREASE_DAMAGE(5), HEAL(6), JUMP(8), NIGHT_VISION(16), HEALTH_BOOST(21),
	GLOWING(24);

	private final int id;

	PotionEffectType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** Any case; null when there is none. */
	public static PotionEffectType getByName(String name) {
		for (PotionEffectType t : values()) {
			if (t.name().equalsIgnoreCase(name)) {
				return t;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return "PotionEffectType[" + id + ", " + name() + "]";
	}
}
