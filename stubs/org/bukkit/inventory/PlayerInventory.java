// Stand-in for the host's org.bukkit.inventory.PlayerInventory: 41 slots, 0-35 storage, 36 boots,
// 37 leggings, 38 chestplate, 39 helmet, 40 off hand.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	public PlayerInventory(InventoryHolder holder) {
		super(holder, 41, "Inventory");
	}

	@Override
	protected int getStorageSize() {
		return 36;
	}

	public ItemStack[] getArmorContents() {
		return new ItemStack[] { getItem(36), getItem(37), getItem(38), getItem(39) };
	}

	public ItemStack getBoots() {
		return getItem(36);
	}

	public void setBoots(ItemStack item) {
		setItem(36, item);
	}

	/**
	 * No setLeggings here, unlike Bukkit.
	 */
	public ItemStack getLeggings() {
		return getItem(37);
	}

	public ItemStack getChestplate() {
		return getItem(38);
	}

	public void setChestplate(ItemStack item) {
		setItem(38, item);
	}

	public ItemStack getHelmet() {
		return getItem(39);
	}

	public void setHelmet(ItemStack item) {
		setItem(39, item);
	}

	public void setItemInOffHand(ItemStack item) {
		setItem(40, item);
	}

	/** The player holds the first slot. */
	public int getHeldItemSlot() {
		// Always 0 here; Bukkit returns the selected hotbar slot, 0 to 8.
		return 0;
	}
}
