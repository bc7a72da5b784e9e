// Stand-in for the host's org.bukkit.Server: one world with a stone floor under the spawn, the
// online players, the plug-in manager and the scheduler. It loads a plug-in through plugin.yml,
// dispatches its commands and advances the ticks.
package org.bukkit;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final World world = new World();
	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private JavaPlugin plugin;
	private Map<String, Object> commands;

	public Server() {
		Bukkit.setServer(this);
		for (int x = -5; x <= 5; x++) {
			for (int z = -5; z <= 5; z++) {
				world.getBlockAt(x, 63, z).setType(Material.STONE);
			}
		}
		world.blocksSet.clear();
	}

	public World getWorld() {
		return world;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	/** A player joins at the spawn, on the stone floor. */
	public Player addPlayer(String name) {
		Player player = new CraftPlayer(name, new Location(world, 0.5, 64, 0.5));
		world.addEntity(player);
		players.add(player);
		return player;
	}

	/** Reads plugin.yml from the class path, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin() throws Exception {
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			Map<String, Object> description = new Yaml().load(in);
			commands = (Map<String, Object>) description.get("commands");
			plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		}
		plugin.onEnable();
		return plugin;
	}

	/** Runs a command line as the sender typed it, with or without the slash. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		// Matches declared names only. Real Bukkit also matches plugin.yml aliases, and sends the
		// usage line when onCommand returns false.
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		for (String name : commands.keySet()) {
			if (name.equalsIgnoreCase(words[0])) {
				return plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command.");
		return false;
	}

	/** Advances the given number of ticks, 20 a second of game time. */
	public void tick(int ticks) {
		scheduler.tick(ticks);
	}
}
