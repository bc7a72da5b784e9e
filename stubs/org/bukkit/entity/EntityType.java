// Stand-in for the host's org.bukkit.entity.EntityType, with the type ids of 1.12.
package org.bukkit.entity;

public enum EntityType {
	/**
	 * Only some entity types are listed; fromId gives null for any other id.
	 */
	DROPPED_ITEM(1, Item.class), ARROW(10, Arrow.class), CREEPER(50, Creeper.class), ZOMBIE(54, Zombie.class),
	COW(92, Cow.class), IRON_GOLEM(99, IronGolem.class), PLAYER(-1, Player.class);

	private final short id;
	private final Class<? extends Entity> entityClass;

	EntityType(int id, Class<? extends Entity> entityClass) {
		this.id = (short) id;
		this.entityClass = entityClass;
	}

	public short getTypeId() {
		return id;
	}

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}

	public static EntityType fromId(int id) {
		for (EntityType t : values()) {
			if (t.id == id && id != -1) {
				return t;
			}
		}
		return null;
	}
}
