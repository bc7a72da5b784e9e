// Stand-in for the host's org.bukkit.enchantments.Enchantment, with the ids of 1.12.
package org.bukkit.enchantments;

public enum Enchantment {
	/**
	 * Only some enchantments are listed; getById gives null for others, such as LURE.
	 */
	PROTECTION_ENVIRONMENTAL(0), PROTECTION_FIRE(1), PROTECTION_FALL(2), PROTECTION_PROJECTILE(4), THORNS(7),
	BINDING_CURSE(10), DAMAGE_ALL(16), DAMAGE_UNDEAD(17), DAMAGE_ARTHROPODS(18), KNOCKBACK(19), FIRE_ASPECT(20),
	LOOT_BONUS_MOBS(21), SWEEPING_EDGE(22), DIG_SPEED(32), DURABILITY(34), LOOT_BONUS_BLOCKS(35), ARROW_DAMAGE(48),
	ARROW_INFINITE(51), LUCK(61), MENDING(70), VANISHING_CURSE(71);

	private final int id;

	Enchantment(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Enchantment getById(int id) {
		for (Enchantment e : values()) {
			if (e.id == id) {
				return e;
			}
		}
		return null;
	}
}
