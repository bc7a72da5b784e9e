package inv.lib;

import java.util.HashMap;
import java.util.UUID;

/**
 * A named cooldown of one player, running on wall-clock time.
 */
public class Cooldown {

	// Running cooldowns: the player's id and the cooldown's name, mapped to the time it ends.
	public static HashMap<String, Long> cooldowns = new HashMap<>();

	private UUID id;
	private String name;
	private int seconds;

	public Cooldown(UUID id, String name, int seconds) {
		this.id = id;
		this.name = name;
		this.seconds = seconds;
	}

	public void start() {
		// The key is the player's id and the name joined with no separator. Multiplying by 1000L
		// keeps the sum in long: 13 seconds ends 13000 ms from now. Starting again overwrites the
		// end.
		cooldowns.put(id + name, System.currentTimeMillis() + seconds * 1000L);
	}

	/**
	 * True while the cooldown runs; once it has run out its entry is dropped.
	 */
	public static boolean isInCooldown(UUID id, String name) {
		Long end = cooldowns.get(id + name);
		if (end == null) {
			return false;
		}
		// An end equal to the current time already counts as run out.
		if (System.currentTimeMillis() >= end) {
			cooldowns.remove(id + name);
			return false;
		}
		return true;
	}
}
