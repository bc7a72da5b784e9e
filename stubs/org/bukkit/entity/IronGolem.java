// Stand-in for the host's org.bukkit.entity.IronGolem.
package org.bukkit.entity;

public interface IronGolem extends Creature {
}
