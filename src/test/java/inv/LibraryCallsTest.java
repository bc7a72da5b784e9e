/*
 * Calls library helpers directly instead of through events: saving and loading inventories in
 * inventories.yml, adding and removing potion effects and writing them as text, the shape
 * generators, and name formatting. The generators also keep their last result in static maps such
 * as genSquare and genSphere, so each check reads a map right after the call that filled it.
 */
package inv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import inv.lib.GeneratorManagers;
import inv.lib.InventoryManager;
import inv.lib.Main;
import inv.lib.PotionEffectManager;
import inv.rpg.Checker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class LibraryCallsTest extends ServerFixture {

	@Test
	public void inventoryIsSavedAndRestoredIntoTheSameSlots() {
		// The sword carries a durability and two enchantments, so both the saved text and the
		// restore have to handle them.
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		sword.setDurability((short) 7);
		sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);
		sword.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 2);
		player.getInventory().setItem(4, sword);
		player.getInventory().setItem(9, new ItemStack(Material.STONE, 32));
		player.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		ItemStack[] before = player.getInventory().getContents();
		// Clones each of the 41 slots, armour and off hand included, so later changes to the live
		// stacks cannot alter the snapshot.
		for (int slot = 0; slot < 41; slot++) {
			before[slot] = before[slot] == null ? null : before[slot].clone();
		}

		// Saving with both flags set sends a message and empties every slot. The exact text stored
		// under the player's name is pinned.
		InventoryManager.SaveInventoryItemsToFile(player, true, true);
		assertEquals("Inventory has been saved and removed.", lastMessage());
		assertEquals(Arrays.asList(new ItemStack[41]), Arrays.asList(player.getInventory().getContents()));
		YamlConfiguration file = YamlConfiguration.loadConfiguration(new File("plugins/InventoryLib/inventories.yml"));
		assertEquals("41;4#t@276:d@7:e@16@5:e@20@2;9#t@1:a@32;39#t@310;", file.getString("Steve"));

		// Three load forms are checked against the same snapshot: the one-argument static call, a
		// load after ClearInventory through an instance that sends a message, and a load over a
		// changed slot, which puts slot 0 back as it was.
		InventoryManager.LoadInventoryItemsFromFile(player);
		assertRestored(before);
		InventoryManager.ClearInventory(player);
		new InventoryManager(Main.plugin).LoadInventoryItemsFromFile(player, true);
		assertEquals("Your inventory has been restored.", lastMessage());
		assertRestored(before);
		player.getInventory().setItem(0, new ItemStack(Material.DIRT));
		InventoryManager.LoadInventoryItemsFromFile(player, false, true);
		assertRestored(before);

		// A player with nothing saved keeps the inventory.
		Player alex = server.addPlayer("Alex");
		alex.getInventory().setItem(0, new ItemStack(Material.DIRT));
		InventoryManager.LoadInventoryItemsFromFile(alex);
		assertEquals(Material.DIRT, alex.getInventory().getItem(0).getType());
	}

	/**
	 * Checks each slot for the same emptiness, a similar stack and the same amount. isSimilar
	 * ignores the amount, hence the separate check.
	 */
	private void assertRestored(ItemStack[] before) {
		for (int slot = 0; slot < 41; slot++) {
			ItemStack now = player.getInventory().getItem(slot);
			assertEquals("slot " + slot, before[slot] == null, now == null);
			if (now != null) {
				assertTrue("slot " + slot, now.isSimilar(before[slot]));
				assertEquals(before[slot].getAmount(), now.getAmount());
			}
		}
	}

	@Test
	public void potionEffectsAreAddedRemovedAndReadBackFromText() {
		PotionEffectManager potions = new PotionEffectManager(Main.plugin);
		PotionEffect speed = new PotionEffect(PotionEffectType.SPEED, 200, 2);
		// With the message flag set, adding reports the effect type. The list form then adds two
		// more without a message, three in all.
		potions.addpotioneffect(player, true, speed);
		assertEquals("Added PotionEffectType[1, SPEED] for you.", lastMessage());
		potions.addpotioneffect(player, false, new ArrayList<>(Arrays.asList(new PotionEffect(PotionEffectType.JUMP, 100, 1),
				new PotionEffect(PotionEffectType.GLOWING, 100, 0))));
		assertEquals(3, player.getActivePotionEffects().size());
		potions.removepotioneffect(player, true, speed);
		assertEquals("Removed PotionEffectType[1, SPEED] for you.", lastMessage());
		assertNull(player.getPotionEffect(PotionEffectType.SPEED));
		// The one-argument form removes every active effect.
		potions.removepotioneffect(player);
		assertTrue(player.getActivePotionEffects().isEmpty());

		// The text form joins type, amplifier and duration with dots. SPEED at amplifier 2 for 200
		// ticks reads back as an equal effect, and a null effect turns into text that reads back
		// as null.
		assertEquals("PotionEffectType[1, SPEED].2.200", potions.PotionEffectToString(speed));
		assertEquals(speed, potions.PotionEffectFromString(potions.PotionEffectToString(speed)));
		// Larger amplifiers and durations survive the round trip too.
		PotionEffect heal = new PotionEffect(PotionEffectType.HEALTH_BOOST, 4000, 10);
		assertEquals(heal, potions.PotionEffectFromString(potions.PotionEffectToString(heal)));
		assertNull(potions.PotionEffectFromString(potions.PotionEffectToString(null)));
	}

	@Test
	public void shapeMapsHoldEachCallsShapeOnly() {
		Location far = new Location(world, 100.5, 70, -100.5);
		// genSquare gives n by n by n+1 points: 12 for 2 and 36 for 3. The map holds only the last
		// call's points, all within 6 of the far centre.
		assertEquals(2 * 2 * 3, GeneratorManagers.genSquare(player.getLocation(), 2).size());
		assertEquals(3 * 3 * 4, GeneratorManagers.genSquare(far, 3).size());
		for (Location l : GeneratorManagers.genSquare.values()) {
			assertTrue(l.distance(far) < 6);
		}
		// 33 whole points lie within 2 of a point: 1 + 6 + 12 + 8 + 6.
		assertEquals(33, GeneratorManagers.genSphere(far, 2).size());
		// A sphere of radius 2 has 33 points wherever it is centred, and after this second call
		// every point lies within 2 of 0, 64, 0.
		assertEquals(33, GeneratorManagers.genSphere(player.getLocation(), 2).size());
		for (Location l : GeneratorManagers.genSphere.values()) {
			assertTrue(l.distance(new Location(world, 0, 64, 0)) <= 2);
		}
		// The sizes of the helix and the cylinder do not depend on where they are built.
		int helix = GeneratorManagers.genHelix(far).size();
		assertTrue(helix > 10 && helix == GeneratorManagers.genHelix(player.getLocation()).size());
		int cylinder = GeneratorManagers.genCylinder(far.getBlock(), 3).size();
		assertEquals(cylinder, GeneratorManagers.genCylinder(player.getLocation().getBlock(), 3).size());
	}

	@Test
	public void shapesAsBlocksAndParticlesFallOnTheirOwnPoints() {
		// Each shape is first computed as points and then drawn, once with particles and once with
		// blocks. Both must land on the same whole-block points as the map.
		Location centre = new Location(world, 20, 64, 20);
		GeneratorManagers.genSphere(centre, 2);
		GeneratorManagers.genSphere(2, centre, 0, 0, 0, 0, 1, 1000, "flame");
		assertEquals(33, player.getParticleLocations().size());
		assertEquals(points(GeneratorManagers.genSphere.values()), points(player.getParticleLocations()));
		int set = world.blocksSet.size();
		GeneratorManagers.genSphere(2, centre, Material.ICE);
		for (Location l : GeneratorManagers.genSphere.values()) {
			assertEquals(Material.ICE, l.getBlock().getType());
		}
		// Exactly 33 new blocks are set, one for each point.
		assertEquals(33, world.blocksSet.size() - set);

		player.getParticleLocations().clear();
		GeneratorManagers.genCylinder(centre.getBlock(), 3);
		GeneratorManagers.genCylinder(3, centre, 0, 0, 0, 0, 1, 1000, "heart");
		assertEquals(points(GeneratorManagers.genCylinder.values()), points(player.getParticleLocations()));

		GeneratorManagers.genCylinder(centre.getBlock(), 3, Material.GLOWING_REDSTONE_ORE);
		for (Location l : GeneratorManagers.genCylinder.values()) {
			assertEquals(Material.GLOWING_REDSTONE_ORE, l.getBlock().getType());
			// A ring around the centre's column: 1 to 3 blocks from it across x and z.
			double across = Math.pow(l.getBlockX() - 20, 2) + Math.pow(l.getBlockZ() - 20, 2);
			assertTrue(across >= 1 && across <= 9);
		}
		// A helix of radius 3 built at y 64 places obsidian in the centre column at y 69.
		GeneratorManagers.genHelix(3, centre, Material.OBSIDIAN, false);
		assertEquals(Material.OBSIDIAN, world.getBlockAt(20, 69, 20).getType());
	}

	/**
	 * Reduces locations to whole-block keys, so fractional positions in the same block count as
	 * equal.
	 */
	private static HashSet<String> points(Iterable<Location> locations) {
		HashSet<String> points = new HashSet<>();
		for (Location l : locations) {
			points.add(l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ());
		}
		return points;
	}

	@Test
	public void firstLetterCapsMakesConstantNamesReadable() {
		// firstLetterCaps turns constant names and bracketed lists into readable text: the first
		// letter is capital, the rest lower case, and separators become single spaces.
		assertEquals("Night vision", Checker.firstLetterCaps("NIGHT_VISION"));
		assertEquals("Speed slow", Checker.firstLetterCaps("[SPEED, SLOW]"));
		assertEquals("Heal", Checker.firstLetterCaps("heal"));
	}
}
