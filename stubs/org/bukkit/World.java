// Stand-in for the host's org.bukkit.World: blocks by whole coordinates and the entities in it.
// Effects are only recorded, not shown.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.CraftArrow;
import org.bukkit.craftbukkit.entity.CraftCreature;
import org.bukkit.craftbukkit.entity.CraftItem;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<String, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	/** Every block set, in order, once per setting. */
	public final List<Block> blocksSet = new ArrayList<>();
	/** Every effect played, in order. */
	public final List<Effect> effectsPlayed = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
	}

	public void playEffect(Location location, Effect effect, int data) {
		effectsPlayed.add(effect);
	}

	public Item dropItem(Location location, ItemStack item) {
		return (Item) addEntity(new CraftItem(location, item));
	}

	public Entity spawnEntity(Location location, EntityType type) {
		Location at = location.clone();
		switch (type) {
		case ARROW:
			return addEntity(new CraftArrow(at));
		case DROPPED_ITEM:
			return addEntity(new CraftItem(at, new ItemStack(Material.AIR)));
		default:
			// Any other type than these and CraftCreature's four mobs throws
			// IllegalArgumentException here, even a sheep, which the server spawns.
			return addEntity(CraftCreature.create(at, type));
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		for (EntityType type : EntityType.values()) {
			if (type.getEntityClass() == clazz) {
				return (T) spawnEntity(location, type);
			}
		}
		throw new IllegalArgumentException("Cannot spawn " + clazz);
	}

	public Entity addEntity(Entity entity) {
		entities.add(entity);
		return entity;
	}

	public List<Entity> getEntities() {
		// Returns the live list, not a copy as the server does; spawning while iterating it
		// throws.
		return entities;
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<>();
		for (Entity e : entities) {
			if (e instanceof Player) {
				players.add((Player) e);
			}
		}
		return players;
	}
}
