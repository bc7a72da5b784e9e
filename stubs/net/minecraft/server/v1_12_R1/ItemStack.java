// Stand-in for the host's net.minecraft.server.v1_12_R1.ItemStack: the server side of a stack,
// whose tag is the custom tag of the Bukkit stack it holds.
package net.minecraft.server.v1_12_R1;

public class ItemStack {
	private final org.bukkit.inventory.ItemStack stack;

	public ItemStack(org.bukkit.inventory.ItemStack stack) {
		this.stack = stack;
	}

	public NBTTagCompound getTag() {
		return stack.tag;
	}

	public void setTag(NBTTagCompound tag) {
		stack.tag = tag;
	}

	public org.bukkit.inventory.ItemStack getBukkitStack() {
		return stack;
	}
}
