// Stand-in for the host's net.minecraft.server.v1_12_R1.NBTTagCompound: named tag values.
package net.minecraft.server.v1_12_R1;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
	private final Map<String, Object> map = new LinkedHashMap<>();

	public void setInt(String key, int value) {
		map.put(key, value);
	}

	/** 0 for a missing key. */
	public int getInt(String key) {
		Object value = map.get(key);
		return value instanceof Integer ? (Integer) value : 0;
	}

	public void setString(String key, String value) {
		map.put(key, value);
	}

	/** "" for a missing key. */
	public String getString(String key) {
		Object value = map.get(key);
		return value instanceof String ? (String) value : "";
	}

	public void set(String key, NBTBase value) {
		map.put(key, value);
	}

	/**
	 * setInt and setString keep plain values, so get on their keys gives null here, where the
	 * server returns the tag.
	 */
	public NBTBase get(String key) {
		Object value = map.get(key);
		return value instanceof NBTBase ? (NBTBase) value : null;
	}

	@Override
	public NBTTagCompound copy() {
		NBTTagCompound copy = new NBTTagCompound();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			copy.map.put(e.getKey(), e.getValue() instanceof NBTBase ? ((NBTBase) e.getValue()).copy() : e.getValue());
		}
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagCompound && map.equals(((NBTTagCompound) o).map);
	}

	@Override
	public int hashCode() {
		return map.hashCode();
	}
}
