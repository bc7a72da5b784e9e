/*
 * Checks the plugin's startup state and its two chat commands, leg and genSphere, by sending each
 * command as the player and reading back the replies, dropped items, blocks set and particles
 * shown. The curse checks call LostScripture.playOutCurse directly and look for each harm in the
 * world. Counts such as 17 legendaries and 36 square points are fixed numbers that several tests
 * rely on.
 */
package inv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import inv.lib.GeneratorManagers;
import inv.lib.InteractManager;
import inv.lib.Listeners.BootsListener;
import inv.lib.Listeners.ChestPlateListener;
import inv.lib.Listeners.HelmetListener;
import inv.lib.Listeners.LeggingsListener;
import inv.rpg.Curse;
import inv.rpg.Effects;
import inv.rpg.Legendaries;
import inv.rpg.Legendary;
import inv.rpg.LostScripture;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import net.minecraft.server.v1_12_R1.NBTTagCompound;
import net.minecraft.server.v1_12_R1.NBTTagList;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.Creature;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class CommandsTest extends ServerFixture {

	@Test
	public void pluginStartsWithListsListenersAndDataFile() {
		// Startup must register 17 legends, every Effects and Curse value, and exactly these five
		// listeners in this order. The listener list compares classes in registration order, so
		// adding a listener or reordering them fails here.
		assertEquals(17, InteractManager.legends.size());
		assertTrue(Effects.effects.containsAll(java.util.Arrays.asList(Effects.values())));
		assertTrue(Curse.curses.containsAll(java.util.Arrays.asList(Curse.values())));
		List<Class<?>> listeners = new ArrayList<>();
		for (Listener l : server.getPluginManager().getListeners()) {
			listeners.add(l.getClass());
		}
		assertEquals(java.util.Arrays.asList(InteractManager.class, ChestPlateListener.class, HelmetListener.class,
				LeggingsListener.class, BootsListener.class), listeners);
		// The data file must exist right after startup, before anything has been saved to it.
		assertTrue(new File("plugins/InventoryLib/inventories.yml").isFile());
	}

	@Test
	public void legNameDropsEveryLegendaryWithItsNameLoreAndEnchantments() {
		// Names are sent lower-cased to show that a full-name match ignores case. Each reply names
		// the constant, and the newest drop must carry its display name, its lore and the same
		// enchantments that LegendMasterList gives.
		for (Legendaries l : Legendaries.values()) {
			assertEquals("[+] Spawned " + l + " for you. [+]", say("leg " + l.name().toLowerCase()).get(0));
			ItemStack drop = drops().get(drops().size() - 1);
			assertEquals(l.getName(), drop.getItemMeta().getDisplayName());
			assertEquals(l.getLore(), drop.getItemMeta().getLore());
			assertEquals(Legendary.LegendMasterList(l).getEnchantments(), drop.getEnchantments());
		}
		assertEquals(17, drops().size());
		// Night is a case-matching prefix of NightGoggles, so it also spawns; it becomes the 18th
		// drop, at index 17.
		say("leg Night");
		assertEquals("Night Goggles", name(drops().get(17)));
	}

	@Test
	public void fromNameMatchesFullNameInAnyCaseOrCaseSensitivePrefix() {
		// Full names match in any case, but prefixes match only with the same case. Pickaxe finds
		// PickaxeOfDestruction, pickaxe finds nothing, and Axe resolves to AxeOfDestruction rather
		// than the pickaxe. Sword finds nothing because it is not a prefix of UltimateSword.
		assertEquals(Legendaries.UltimateSword, Legendaries.FromName("ULTIMATESWORD"));
		assertEquals(Legendaries.PickaxeOfDestruction, Legendaries.FromName("Pickaxe"));
		assertEquals(Legendaries.AxeOfDestruction, Legendaries.FromName("Axe"));
		assertNull(Legendaries.FromName("pickaxe"));
		assertNull(Legendaries.FromName("Sword"));
		// An unrecognised name gives exactly one reply line and drops nothing.
		assertEquals(Collections.singletonList("[+Legs+] Didn't recognize that legendary... [+Legs+] "), say("leg pickaxe"));
	}

	@Test
	public void legRandomDropsALegendary() {
		// random must drop exactly one item, and its display name must belong to some legendary;
		// which one it is varies from run to run.
		say("leg random");
		List<String> names = new ArrayList<>();
		for (Legendaries l : Legendaries.values()) {
			names.add(l.getName());
		}
		assertEquals(1, drops().size());
		assertTrue(names.contains(drops().get(0).getItemMeta().getDisplayName()));
	}

	@Test
	public void legListNamesEachLegendary() {
		List<String> lines = say("leg list");
		assertEquals(17, lines.size());
		// The lines follow the enum's declaration order, one per constant, each wrapped in the
		// same markers.
		for (int i = 0; i < 17; i++) {
			assertEquals("[+Legs+] " + Legendaries.values()[i] + " [+Legs+] ", lines.get(i));
		}
	}

	@Test
	public void legHelpAndTheOtherReplies() {
		// help, about and ? share one eight-line page. backpack gets a fixed reply, a bare leg
		// gets the usage line, and legs is not a registered command.
		for (String help : new String[] { "help", "about", "?" }) {
			List<String> page = say("leg " + help);
			assertEquals(8, page.size());
			assertTrue(page.get(0).contains("--------Help-------"));
		}
		assertEquals("This command is coming soon.", say("leg backpack").get(0));
		assertEquals("[+Legs+] /Leg <random/LegendaryName>. [+Legs+] ", say("leg").get(0));
		assertEquals("Unknown command.", say("legs").get(0));
	}

	@Test
	public void legLostScriptureGivesAWrittenBook() {
		// The book lands in the first slot. Its tag holds the effect's durability under a, and the
		// title and author are compared after stripping colour codes.
		assertEquals("You received a new scripture.", say("leg LostScripture").get(0));
		ItemStack book = player.getInventory().getItem(0);
		assertEquals(Material.WRITTEN_BOOK, book.getType());
		NBTTagCompound tag = CraftItemStack.asNMSCopy(book).getTag();
		Effects effect = LostScripture.getEffect(book);
		assertEquals(effect.getDurability(), tag.getInt("a"));
		assertEquals(effect.getDisplay(), ChatColor.stripColor(tag.getString("title")));
		assertEquals("Lost Scriptures", ChatColor.stripColor(tag.getString("author")));
		assertTrue(((NBTTagList) tag.get("pages")).getString(0).endsWith(effect.getDescription()));

		// Building a second scripture right afterwards must not change the effect that the first
		// one's book reports.
		LostScripture wonder = new LostScripture(Effects.WONDER, 2.5);
		new LostScripture(Effects.GOLD_TOUCH, 2.5);
		assertEquals(Effects.WONDER, LostScripture.getEffect(wonder.createScripture()));
	}

	@Test
	public void legCurseDrawsAParticleLineThenCurses() {
		say("leg Curse");
		// The curse command's particle line plays SMOKE exactly 100 times.
		assertEquals(100, Collections.frequency(world.effectsPlayed, Effect.SMOKE));
	}

	@Test
	public void eachCurseDoesItsHarm() {
		// THROW warns the player in capitals and sets the vertical velocity to exactly 20.
		LostScripture.playOutCurse(Curse.THROW, player);
		assertEquals("THAT BOOK WAS CURSED WITH CURSE OF THROWING.", lastMessage());
		assertEquals(20, player.getVelocity().getY(), 0);

		LostScripture.playOutCurse(Curse.CREEPERSREVENGE, player);
		// CREEPERSREVENGE spawns four creepers.
		assertEquals(4, count(EntityType.CREEPER));

		// TRAPHOLE fills the whole 3 by 3 by 3 cube centred on the player's block with obsidian,
		// the block at the feet included.
		LostScripture.playOutCurse(Curse.TRAPHOLE, player);
		Location feet = player.getLocation();
		for (int x = -1; x <= 1; x++) {
			for (int y = -1; y <= 1; y++) {
				for (int z = -1; z <= 1; z++) {
					assertEquals(Material.OBSIDIAN, world.getBlockAt(feet.getBlockX() + x, feet.getBlockY() + y, feet.getBlockZ() + z).getType());
				}
			}
		}

		LostScripture.playOutCurse(Curse.BEHOMOTHSCURSE, player);
		// The golem is taken as the newest entity. Once its target is cleared, a single tick must
		// make it target the player again.
		Creature golem = (Creature) world.getEntities().get(world.getEntities().size() - 1);
		assertEquals("BEHOMOTH", ChatColor.stripColor(golem.getCustomName()));
		golem.setTarget(null);
		server.tick(1);
		assertEquals(player, golem.getTarget());

		int entities = world.getEntities().size(), messages = player.getMessages().size();
		// ALCHEMISTSREVENGE is expected to spawn no entity and send no message.
		LostScripture.playOutCurse(Curse.ALCHEMISTSREVENGE, player);
		assertEquals(entities, world.getEntities().size());
		assertEquals(messages, player.getMessages().size());

		player.getInventory().addItem(Legendary.LegendMasterList(Legendaries.NightGoggles));
		// SWIPERSCURSE steals by chance, so it is repeated up to 40 times until slot 0 empties.
		// The last message names the stolen item.
		for (int i = 0; i < 40 && player.getInventory().getItem(0) != null; i++) {
			LostScripture.playOutCurse(Curse.SWIPERSCURSE, player);
		}
		assertNull(player.getInventory().getItem(0));
		assertEquals("Stole Night Goggles", lastMessage());
	}

	@Test
	public void genSphereComputesTheSquareAboveThePlayer() {
		// With one argument, genSphere only computes the square: a 3 by 3 base four blocks tall,
		// 36 points in all, lying above y 64 with x and z below 3.
		assertEquals("Set: 3", say("genSphere 3").get(0));
		assertEquals(3 * 3 * 4, GeneratorManagers.genSquare.size());
		for (Location l : GeneratorManagers.genSquare.values()) {
			assertTrue(l.getBlockY() > 64 && l.getBlockY() <= 68 && l.getBlockX() < 3 && l.getBlockZ() < 3);
		}
	}

	@Test
	public void genSphereBuildsAHelixOrSaysWhatIsWrong() {
		// A numeric second argument builds a helix whose first block is obsidian, and ice builds
		// one of ice only. An unknown material and the number 9999 get the same error. A first
		// argument that is not a number gets its own error when a second argument follows, and a
		// different reply when it stands alone.
		assertEquals("Helix: 3", say("genSphere 3 49").get(0));
		assertTrue(world.blocksSet.size() > 20);
		assertEquals(Material.OBSIDIAN, world.blocksSet.get(0).getType());
		world.blocksSet.clear();
		assertEquals("Helix2: 3", say("genSphere 3 ice").get(0));
		assertEquals(new HashSet<>(Collections.singletonList(Material.ICE)), materials());
		assertEquals("Something wrong happened.", say("genSphere 3 unobtainium").get(0));
		assertEquals("Something wrong happened.", say("genSphere 3 9999").get(0));
		assertEquals("That's not a number.", say("genSphere x 1").get(0));
		assertEquals("That's not a valid command.", say("genSphere x").get(0));
	}

	/**
	 * Collects the distinct types of every block set so far.
	 */
	private HashSet<Material> materials() {
		HashSet<Material> set = new HashSet<>();
		world.blocksSet.forEach(b -> set.add(b.getType()));
		return set;
	}

	@Test
	public void genSphereShowsASupportedParticleOneSecondLater() {
		// A particle name schedules the display one second later: nothing at tick 19, then FLAME
		// at all 36 points at tick 20. item_crack needs extra data, so it is accepted but shows
		// nothing, and the count is still 36 after 40 more ticks.
		assertEquals("Set: FLAME", say("genSphere 3 flame").get(0));
		server.tick(19);
		assertEquals(0, player.getParticles().size());
		server.tick(1);
		assertEquals(Collections.nCopies(36, Particle.FLAME), player.getParticles());
		assertEquals("Set: ITEM_CRACK", say("genSphere 3 item_crack").get(0));
		server.tick(40);
		assertEquals(36, player.getParticles().size());
	}
}
