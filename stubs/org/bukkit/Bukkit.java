// Stand-in for the host's org.bukkit.Bukkit: statics over the one server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * Replaces any earlier server; Bukkit's own setter throws when one is already set.
	 */
	static void setServer(Server s) {
		server = s;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Inventory createInventory(InventoryHolder owner, int size) {
		return createInventory(owner, size, "Chest");
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0) {
			throw new IllegalArgumentException("size " + size + " is not a multiple of 9");
		}
		return new Inventory(owner, size, title);
	}
}
