// Stand-in for the host's org.bukkit.inventory.ItemFlag.
package org.bukkit.inventory;

public enum ItemFlag {
	/**
	 * Bukkit has more flags.
	 */
	HIDE_ENCHANTS
}
