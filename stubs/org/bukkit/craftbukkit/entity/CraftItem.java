// Stand-in for the host's dropped item implementation.
package org.bukkit.craftbukkit.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {
	private final ItemStack item;

	public CraftItem(Location location, ItemStack item) {
		super(EntityType.DROPPED_ITEM, location);
		this.item = item;
	}

	public ItemStack getItemStack() {
		return item;
	}
}
