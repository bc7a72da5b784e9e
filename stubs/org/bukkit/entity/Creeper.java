// Stand-in for the host's org.bukkit.entity.Creeper.
package org.bukkit.entity;

public interface Creeper extends Creature {
}
