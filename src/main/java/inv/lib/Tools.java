package inv.lib;

import org.bukkit.block.Block;

/**
 * Block checks for the legendary tools.
 */
public class Tools {

	/**
	 * True for the plant blocks of 1.12.
	 */
	public static boolean isPlant(Block b) {
		// Any type not listed, such as DIRT or a log, is not a plant.
		switch (b.getType()) {
		case LONG_GRASS:
		case DOUBLE_PLANT:
		case YELLOW_FLOWER:
		case RED_ROSE:
		case SAPLING:
		case DEAD_BUSH:
		case CROPS:
		case CARROT:
		case POTATO:
		case BEETROOT_BLOCK:
		case LEAVES:
		case LEAVES_2:
		case VINE:
		case SUGAR_CANE_BLOCK:
		case CACTUS:
			return true;
		default:
			return false;
		}
	}
}
