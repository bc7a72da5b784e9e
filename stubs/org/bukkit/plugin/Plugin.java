// Stand-in for the host's org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

public interface Plugin {
}
