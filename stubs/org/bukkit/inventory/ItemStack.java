// Stand-in for the host's org.bukkit.inventory.ItemStack: type, amount, durability, item meta, and
// the custom tag compound a server keeps beside the meta.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import net.minecraft.server.v1_12_R1.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * equals is identity here; Bukkit compares similarity and amount.
 */
public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;
	/** The custom tag, read and written by CraftItemStack; null when there is none. */
	public NBTTagCompound tag;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	/** Air holds no meta. */
	public void setType(Material type) {
		this.type = type;
		meta = type == Material.AIR ? null : meta;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/** A copy of the meta. */
	public ItemMeta getItemMeta() {
		// AIR gets an empty meta here; a server gives null.
		return meta == null ? new ItemMeta() : meta.clone();
	}

	/** Stores a copy of the meta; the custom tag stays. */
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}

	public boolean hasItemMeta() {
		return meta != null && !meta.isEmpty();
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return meta == null ? Collections.<Enchantment, Integer>emptyMap() : meta.getEnchants();
	}

	public int getEnchantmentLevel(Enchantment ench) {
		Integer level = getEnchantments().get(ench);
		return level == null ? 0 : level;
	}

	public boolean containsEnchantment(Enchantment ench) {
		return getEnchantments().containsKey(ench);
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		ItemMeta m = getItemMeta();
		m.addEnchant(ench, level, true);
		setItemMeta(m);
	}

	/** Everything but the amount: type, durability, meta and custom tag. */
	public boolean isSimilar(ItemStack o) {
		return o != null && type == o.type && durability == o.durability && getItemMeta().equals(o.getItemMeta())
				&& Objects.equals(tagOrEmpty(), o.tagOrEmpty());
	}

	private NBTTagCompound tagOrEmpty() {
		return tag == null ? new NBTTagCompound() : tag;
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.durability = durability;
		copy.setItemMeta(meta);
		copy.tag = tag == null ? null : tag.copy();
		return copy;
	}
}
