// Stand-in for the host's org.bukkit.block.Block: one block of a world, AIR until set.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		world.blocksSet.add(this);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/** Sets AIR and drops the block's item. */
	public boolean breakNaturally(ItemStack tool) {
		if (type == Material.AIR) {
			return false;
		}
		// The tool is ignored; Bukkit's drops depend on it.
		world.dropItem(getLocation(), new ItemStack(type));
		type = Material.AIR;
		return true;
	}
}
