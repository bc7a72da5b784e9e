// Stand-in for the host's shaded org.bukkit.craftbukkit.libs.jline.internal.Log: hands on to jline 2's Log.
package org.bukkit.craftbukkit.libs.jline.internal;

public final class Log {
	private Log() {
	}

	public static void info(Object... messages) {
		jline.internal.Log.info(messages);
	}
}
