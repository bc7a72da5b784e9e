// Stand-in for the host's org.bukkit.inventory.InventoryHolder.
package org.bukkit.inventory;

public interface InventoryHolder {
}
