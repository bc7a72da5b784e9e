// Stand-in for the host's org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack: moves stacks
// between the Bukkit and the net.minecraft side.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import net.minecraft.server.v1_12_R1.NBTTagCompound;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {
	private CraftItemStack() {
	}

	/** A copy with a copy of the tag; a stack with item meta always has a tag, as on a server. */
	public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack original) {
		ItemStack copy = original.clone();
		if (copy.tag == null && original.hasItemMeta()) {
			copy.tag = new NBTTagCompound();
		}
		return new net.minecraft.server.v1_12_R1.ItemStack(copy);
	}

	/** A Bukkit stack backed by the same tag object. */
	public static ItemStack asCraftMirror(net.minecraft.server.v1_12_R1.ItemStack original) {
		return original.getBukkitStack();
	}
}
