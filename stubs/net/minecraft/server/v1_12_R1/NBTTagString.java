// Stand-in for the host's net.minecraft.server.v1_12_R1.NBTTagString.
package net.minecraft.server.v1_12_R1;

public class NBTTagString extends NBTBase {
	final String data;

	public NBTTagString(String data) {
		this.data = data;
	}

	@Override
	public NBTBase copy() {
		// Returns itself; the server returns a copy.
		return this;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagString && data.equals(((NBTTagString) o).data);
	}

	@Override
	public int hashCode() {
		return data.hashCode();
	}
}
