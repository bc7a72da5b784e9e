// Stand-in for the host's org.bukkit.entity.Zombie.
package org.bukkit.entity;

public interface Zombie extends Creature {
}
