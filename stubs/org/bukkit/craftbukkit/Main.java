// The stand-in server's console: the host's part and no more. It starts the stand-in server with
// one world and one online player, loads the plug-in through plugin.yml, then runs each line of
// standard input as a command the player types, 20 ticks after each, and prints what the player
// was told and what changed. End of input or "stop" ends it.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Main {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		World world = server.getWorld();
		Player player = server.addPlayer("Steve");
		server.loadPlugin();
		System.out.println("Loaded InventoryLib; " + player.getName() + " is online. Type commands, or stop.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			if (line.trim().isEmpty()) {
				continue;
			}
			int messages = player.getMessages().size(), entities = world.getEntities().size();
			int blocks = world.blocksSet.size(), particles = player.getParticles().size();
			ItemStack[] before = copy(player.getInventory().getContents());
			System.out.println("> " + line.trim());
			server.dispatchCommand(player, line);
			server.tick(20);
			for (String message : player.getMessages().subList(messages, player.getMessages().size())) {
				System.out.println(ChatColor.stripColor(message));
			}
			Map<String, Integer> changes = new TreeMap<>();
			for (Entity e : world.getEntities().subList(entities, world.getEntities().size())) {
				count(changes, e instanceof Item ? "dropped " + name(((Item) e).getItemStack()) : "spawned " + e.getType(), 1);
			}
			for (Block block : new HashSet<>(world.blocksSet.subList(blocks, world.blocksSet.size()))) {
				count(changes, "block set " + block.getType(), 1);
			}
			for (Object particle : player.getParticles().subList(particles, player.getParticles().size())) {
				count(changes, "particle " + particle, 1);
			}
			ItemStack[] after = player.getInventory().getContents();
			for (int slot = 0; slot < after.length; slot++) {
				int added = (after[slot] == null ? 0 : after[slot].getAmount()) - (before[slot] == null ? 0 : before[slot].getAmount());
				if (added > 0) {
					count(changes, "added to inventory " + name(after[slot]), added);
				}
			}
			System.out.println("  changed: " + (changes.isEmpty() ? "nothing" : changes.toString().replaceAll("[{}]", "")));
		}
	}

	private static ItemStack[] copy(ItemStack[] contents) {
		ItemStack[] copy = new ItemStack[contents.length];
		for (int slot = 0; slot < contents.length; slot++) {
			copy[slot] = contents[slot] == null ? null : contents[slot].clone();
		}
		return copy;
	}

	private static String name(ItemStack item) {
		String display = item.getItemMeta().getDisplayName();
		return display == null ? item.getType().toString() : ChatColor.stripColor(display);
	}

	private static void count(Map<String, Integer> changes, String what, int n) {
		changes.merge(what, n, Integer::sum);
	}
}
