// Stand-in for the host's net.minecraft.server.v1_12_R1.NBTBase: one tag value.
package net.minecraft.server.v1_12_R1;

public abstract class NBTBase {
	public abstract NBTBase copy();
}
