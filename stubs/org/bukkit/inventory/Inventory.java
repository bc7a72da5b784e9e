// Stand-in for the host's org.bukkit.inventory.Inventory. A slot holding a stack of amount 0 or of
// AIR is empty. The stacks kept are the very objects handed in and out.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.Material;

public class Inventory implements Iterable<ItemStack> {
	protected final ItemStack[] slots;
	private final String name;

	/**
	 * The holder is ignored here; there is no getHolder.
	 */
	public Inventory(InventoryHolder holder, int size, String name) {
		this.slots = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return slots.length;
	}

	/** The slots addItem may fill. */
	protected int getStorageSize() {
		return slots.length;
	}

	private static boolean isEmpty(ItemStack item) {
		return item == null || item.getAmount() <= 0 || item.getType() == Material.AIR;
	}

	public ItemStack getItem(int index) {
		return isEmpty(slots[index]) ? null : slots[index];
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	/** Fills similar stacks up to 64, then the first empty slots; returns what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int s = 0; s < getStorageSize() && amount > 0; s++) {
				// Every type stacks to 64 here; a server uses the item's own maximum, such as 16
				// or 1.
				if (!isEmpty(slots[s]) && slots[s].isSimilar(items[i]) && slots[s].getAmount() < 64) {
					int moved = Math.min(amount, 64 - slots[s].getAmount());
					slots[s].setAmount(slots[s].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int s = 0; s < getStorageSize() && amount > 0; s++) {
				if (isEmpty(slots[s])) {
					slots[s] = items[i].clone();
					slots[s].setAmount(Math.min(amount, 64));
					amount -= slots[s].getAmount();
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	/** Takes away similar stacks up to each item's amount; returns what was not found. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			if (isEmpty(items[i])) {
				continue;
			}
			int amount = items[i].getAmount();
			for (int s = 0; s < slots.length && amount > 0; s++) {
				if (!isEmpty(slots[s]) && slots[s].isSimilar(items[i])) {
					int taken = Math.min(amount, slots[s].getAmount());
					slots[s].setAmount(slots[s].getAmount() - taken);
					amount -= taken;
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	public ItemStack[] getContents() {
		ItemStack[] contents = new ItemStack[slots.length];
		for (int s = 0; s < slots.length; s++) {
			contents[s] = getItem(s);
		}
		return contents;
	}

	public Iterator<ItemStack> iterator() {
		return Arrays.asList(getContents()).iterator();
	}
}
