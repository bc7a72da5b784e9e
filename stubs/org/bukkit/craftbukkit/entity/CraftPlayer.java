// Stand-in for the host's player implementation: inventory, chat lines received, open view,
// food level and the particles shown to the player.
package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer extends CraftLivingEntity implements Player {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final List<String> messages = new ArrayList<>();
	private final List<Particle> particles = new ArrayList<>();
	private final List<Location> particleLocations = new ArrayList<>();
	private Inventory openInventory;
	private int foodLevel = 20;
	private boolean onGround = true;

	public CraftPlayer(String name, Location location) {
		super(EntityType.PLAYER, location, 20);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
		return held == null ? new ItemStack(Material.AIR) : held;
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(inventory.getHeldItemSlot(), item);
	}

	public void openInventory(Inventory inv) {
		openInventory = inv;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	/**
	 * Does nothing here; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int level) {
		foodLevel = level;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	@Override
	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	/**
	 * Only the particle and a copy of the location are recorded; count, offsets and extra are
	 * ignored, and nothing reaches a client as in Bukkit.
	 */
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		particles.add(particle);
		particleLocations.add(location.clone());
	}

	public List<Particle> getParticles() {
		return particles;
	}

	public List<Location> getParticleLocations() {
		return particleLocations;
	}
}
