// Stand-in for the host's org.bukkit.event.player.PlayerItemConsumeEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerItemConsumeEvent extends Event {
	private final Player player;
	/**
	 * Final; Bukkit's setItem to swap it is absent.
	 */
	private final ItemStack item;

	public PlayerItemConsumeEvent(Player player, ItemStack item) {
		this.player = player;
		this.item = item;
	}

	public Player getPlayer() {
		return player;
	}

	public ItemStack getItem() {
		return item;
	}
}
