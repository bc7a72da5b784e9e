// Stand-in for the host's org.bukkit.Material, with the numeric ids of 1.12.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIRT(3), COBBLESTONE(4), SAPLING(6), GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), LOG(17),
	LEAVES(18), LAPIS_ORE(21), LONG_GRASS(31), DEAD_BUSH(32), YELLOW_FLOWER(37), RED_ROSE(38), GOLD_BLOCK(41),
	IRON_BLOCK(42), OBSIDIAN(49), CHEST(54), DIAMOND_ORE(56), DIAMOND_BLOCK(57), CROPS(59), REDSTONE_ORE(73),
	GLOWING_REDSTONE_ORE(74), ICE(79), CACTUS(81), SUGAR_CANE_BLOCK(83), VINE(106), EMERALD_ORE(129), ENDER_CHEST(130),
	EMERALD_BLOCK(133), CARROT(141), POTATO(142), TRAPPED_CHEST(146), QUARTZ_ORE(153), LEAVES_2(161), LOG_2(162),
	DOUBLE_PLANT(175), BEETROOT_BLOCK(207), BOW(261), DIAMOND_SWORD(276), DIAMOND_PICKAXE(278), DIAMOND_AXE(279),
	DIAMOND_HOE(293), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_BOOTS(313), POTION(373), MONSTER_EGG(383),
	WRITTEN_BOOK(387);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Only the constants listed here exist, so an id or name Bukkit knows, such as 2 or GRASS,
	 * gives null here.
	 */
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	/** By constant name; null when there is none. */
	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) {
				return m;
			}
		}
		return null;
	}
}
