// Stand-in for the host's org.bukkit.inventory.meta.ItemMeta: display name, lore, enchantments
// with levels and item flags.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * A class here, though Bukkit's ItemMeta is an interface; hasDisplayName and removeEnchant are
 * absent.
 */
public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		// Ignores the flag and stores any level; Bukkit, given false, rejects levels outside the
		// enchantment's range.
		return !Objects.equals(enchants.put(ench, level), level);
	}

	public Map<Enchantment, Integer> getEnchants() {
		return new LinkedHashMap<>(enchants);
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		flags.addAll(Arrays.asList(itemFlags));
	}

	/** True while it holds nothing. */
	public boolean isEmpty() {
		return displayName == null && lore == null && enchants.isEmpty() && flags.isEmpty();
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		copy.enchants.putAll(enchants);
		copy.flags.addAll(flags);
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemMeta)) {
			return false;
		}
		ItemMeta m = (ItemMeta) o;
		return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants)
				&& flags.equals(m.flags);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, enchants, flags);
	}
}
