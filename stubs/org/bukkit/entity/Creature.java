// Stand-in for the host's org.bukkit.entity.Creature.
package org.bukkit.entity;

public interface Creature extends LivingEntity {
	LivingEntity getTarget();

	void setTarget(LivingEntity target);
}
