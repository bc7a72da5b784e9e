// Stand-in for the host's org.bukkit.entity.Cow.
package org.bukkit.entity;

public interface Cow extends Creature {
}
