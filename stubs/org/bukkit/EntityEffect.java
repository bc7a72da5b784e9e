// Stand-in for the host's org.bukkit.EntityEffect.
package org.bukkit;

public enum EntityEffect {
	ZOMBIE_TRANSFORM
}
