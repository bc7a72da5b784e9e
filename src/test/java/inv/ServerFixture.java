package inv;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * The stand-in server with one online player, the plug-in loaded through plugin.yml and enabled,
 * as the start does it. Each test class runs in its own JVM with no plugins/ folder yet.
 */
public abstract class ServerFixture {
	protected Server server;
	protected World world;
	protected Player player;

	@BeforeClass
	public static void freshDataFolder() {
		// Once per class, before its first test; files one test writes are still there for the
		// next test of the class.
		delete(new File("plugins"));
	}

	/**
	 * Children go first, since File.delete fails on a directory that is not empty; its failures
	 * are ignored.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	@Before
	public void startServer() throws Exception {
		server = new Server();
		world = server.getWorld();
		// The player joins before the plug-in is enabled, so onEnable already sees one online
		// player.
		player = server.addPlayer("Steve");
		server.loadPlugin();
	}

	/** The player types the command; the lines it got back, colours stripped. */
	protected List<String> say(String command) {
		// Only lines that arrive after this index count, so replies to earlier commands are left
		// out.
		int seen = player.getMessages().size();
		server.dispatchCommand(player, command);
		List<String> replies = new ArrayList<>();
		for (String line : player.getMessages().subList(seen, player.getMessages().size())) {
			replies.add(ChatColor.stripColor(line));
		}
		return replies;
	}

	protected String lastMessage() {
		// Throws when the player has had no message yet.
		return ChatColor.stripColor(player.getMessages().get(player.getMessages().size() - 1));
	}

	/** The server calls each handler of the event; none may fail. */
	protected <T extends Event> T fire(T event) {
		server.getPluginManager().callEvent(event);
		assertEquals("[]", server.getPluginManager().failures.toString());
		return event;
	}

	protected List<ItemStack> drops() {
		List<ItemStack> drops = new ArrayList<>();
		for (Entity e : world.getEntities()) {
			if (e instanceof Item) {
				drops.add(((Item) e).getItemStack());
			}
		}
		return drops;
	}

	protected static String name(ItemStack item) {
		return ChatColor.stripColor(item.getItemMeta().getDisplayName());
	}

	protected LivingEntity mob(EntityType type) {
		return (LivingEntity) world.spawnEntity(player.getLocation().add(2, 0, 0), type);
	}

	protected int count(EntityType type) {
		int n = 0;
		for (Entity e : world.getEntities()) {
			n += e.getType() == type ? 1 : 0;
		}
		return n;
	}
}
