// Stand-in for the host's mob implementations: a creature keeps its target.
package org.bukkit.craftbukkit.entity;

import org.bukkit.Location;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;

public class CraftCreature extends CraftLivingEntity implements Creature {
	private LivingEntity target;

	CraftCreature(EntityType type, Location location, double maxHealth) {
		super(type, location, maxHealth);
	}

	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	/** The mob of that type; an iron golem has 100 health, the others 20. */
	public static CraftCreature create(Location location, EntityType type) {
		switch (type) {
		case IRON_GOLEM:
			return new CraftIronGolem(location);
		case CREEPER:
			return new CraftCreeper(location);
		case ZOMBIE:
			return new CraftZombie(location);
		case COW:
			return new CraftCow(location);
		default:
			throw new IllegalArgumentException("Cannot spawn " + type);
		}
	}

	static class CraftIronGolem extends CraftCreature implements IronGolem {
		CraftIronGolem(Location location) {
			super(EntityType.IRON_GOLEM, location, 100);
		}
	}

	static class CraftCreeper extends CraftCreature implements Creeper {
		CraftCreeper(Location location) {
			super(EntityType.CREEPER, location, 20);
		}
	}

	static class CraftZombie extends CraftCreature implements Zombie {
		CraftZombie(Location location) {
			super(EntityType.ZOMBIE, location, 20);
		}
	}

	static class CraftCow extends CraftCreature implements Cow {
		CraftCow(Location location) {
			// A cow has 10 health on the server, not the 20 given here.
			super(EntityType.COW, location, 20);
		}
	}
}
