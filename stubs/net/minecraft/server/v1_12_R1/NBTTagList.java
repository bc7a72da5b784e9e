// Stand-in for the host's net.minecraft.server.v1_12_R1.NBTTagList.
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
	private final List<NBTBase> list = new ArrayList<>();

	public void add(NBTBase value) {
		list.add(value);
	}

	/** The text of the string at that index, or "" when there is none. */
	public String getString(int index) {
		// A negative index throws here, unlike the real list.
		return index < list.size() && list.get(index) instanceof NBTTagString ? ((NBTTagString) list.get(index)).data : "";
	}

	@Override
	public NBTTagList copy() {
		NBTTagList copy = new NBTTagList();
		for (NBTBase value : list) {
			copy.add(value.copy());
		}
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagList && list.equals(((NBTTagList) o).list);
	}

	@Override
	public int hashCode() {
		return list.hashCode();
	}
}
