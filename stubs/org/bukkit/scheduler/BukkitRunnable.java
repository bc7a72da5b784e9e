// Stand-in for the host's org.bukkit.scheduler.BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Ignores plugin; Bukkit returns the task.
	 */
	public void runTaskLater(Plugin plugin, long delay) {
		Bukkit.getScheduler().schedule(this, delay, 0);
	}
}
