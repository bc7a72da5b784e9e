// Stand-in for the host's org.bukkit.entity.Player.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	/** The chat lines this player received, in order. */
	List<String> getMessages();

	void updateInventory();

	int getFoodLevel();

	void setFoodLevel(int level);

	boolean isOnGround();

	/** Set by the host. */
	void setOnGround(boolean onGround);

	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

	/** The particles shown to this player, one entry each call. */
	List<Particle> getParticles();

	/** Where each of those particles was shown. */
	List<Location> getParticleLocations();
}
