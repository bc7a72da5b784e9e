// Stand-in for the host's org.bukkit.scheduler.BukkitScheduler: tasks run as the host advances
// the ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static class Task {
		final Runnable runnable;
		final long period;
		final int id;
		long next;

		Task(Runnable runnable, long next, long period, int id) {
			this.runnable = runnable;
			this.id = id;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	/**
	 * The plugin is ignored here; Bukkit rejects a disabled one.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, period);
	}

	/** A period of 0 or less runs the task once. */
	int schedule(Runnable task, long delay, long period) {
		tasks.add(new Task(task, currentTick + delay, period, ++lastId));
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.removeIf(task -> task.id == id);
	}

	/**
	 * Tasks run only when this is called, on the caller's thread.
	 */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<>(tasks)) {
				if (task.next <= currentTick) {
					task.runnable.run();
					if (task.period > 0) {
						task.next += task.period;
					} else {
						tasks.remove(task);
					}
				}
			}
		}
	}
}
