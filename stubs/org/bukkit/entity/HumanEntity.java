// Stand-in for the host's org.bukkit.entity.HumanEntity.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, InventoryHolder {
	String getName();

	PlayerInventory getInventory();

	/** The held slot's stack itself, or an AIR stack when the slot is empty. */
	ItemStack getItemInHand();

	void setItemInHand(ItemStack item);

	void openInventory(Inventory inventory);

	/** The inventory last opened, or null. */
	Inventory getOpenInventory();
}
