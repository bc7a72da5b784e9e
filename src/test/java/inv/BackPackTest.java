/*
 * Drives the back pack through player events. A right click with the pack in hand opens its
 * inventory, clicks inside it are filtered by item, and closing it writes the contents to
 * inventories.yml under the pack's number. The single test runs as one story, so later steps rely
 * on the pack numbered 1 and on the file saved by earlier steps.
 */
package inv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import inv.lib.InventoryManager;
import inv.rpg.Legendaries;
import inv.rpg.Legendary;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** Starts on a fresh server: no inventories.yml, no back pack yet. */
public class BackPackTest extends ServerFixture {

	/**
	 * Puts the same stack in the main hand and in the event, so both agree, and returns the fired
	 * event so callers can check whether it was cancelled.
	 */
	private PlayerInteractEvent rightClick(ItemStack item) {
		player.setItemInHand(item);
		return fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, item, null));
	}

	@Test
	public void firstBackPackOpensStoresAndReopensOthersTakeTheNextNumbersAndOtherItemsOpenNothing() {
		ItemStack potion = Legendary.LegendMasterList(Legendaries.RefillablePot);
		// A legendary that is not a back pack must leave the click uncancelled, open no inventory
		// and create no BackPack section.
		assertFalse(rightClick(potion).isCancelled());
		assertNull(player.getOpenInventory());
		assertNull(InventoryManager.getConfig().getConfigurationSection("BackPack"));

		say("leg LargeBackPack");
		ItemStack pack = drops().get(0);
		assertEquals("Large Backpack", name(pack));
		assertTrue(rightClick(pack).isCancelled());
		Inventory open = player.getOpenInventory();
		assertEquals(ChatColor.RED + "Large Back Pack", open.getName());
		assertEquals(27, open.getSize());

		// Chests are refused inside the pack with a message, while ordinary blocks such as stone
		// pass through.
		assertTrue(fire(new InventoryClickEvent(player, open, new ItemStack(Material.CHEST))).isCancelled());
		assertEquals("You cannot put this in there.", lastMessage());
		assertFalse(fire(new InventoryClickEvent(player, open, new ItemStack(Material.STONE))).isCancelled());

		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);
		open.setItem(3, sword);
		fire(new InventoryCloseEvent(player, open));
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File("plugins/InventoryLib/inventories.yml"));
		// The exact saved text is pinned, so any change to how inventories are written to text
		// breaks this line.
		assertEquals("27;3#t@276:e@16@5;", saved.getString("BackPack.1"));

		rightClick(pack);
		ItemStack back = player.getOpenInventory().getItem(3);
		assertTrue(back.isSimilar(sword));

		// After the close, a click with a non-pack item must not open anything new, so the same
		// view object is still reported open. A chest clicked into some other inventory is not
		// refused either.
		Inventory packView = player.getOpenInventory();
		fire(new InventoryCloseEvent(player, packView));
		assertFalse(rightClick(potion).isCancelled());
		assertSame(packView, player.getOpenInventory());
		assertFalse(fire(new InventoryClickEvent(player, new Inventory(player, 27, "Chest"), new ItemStack(Material.CHEST))).isCancelled());

		// Each further pack gets the next number in its item tag b: the second drop carries 2 and
		// the third carries 3.
		for (int n = 2; n <= 3; n++) {
			say("leg LargeBackPack");
			assertEquals(n, CraftItemStack.asNMSCopy(drops().get(n - 1)).getTag().getInt("b"));
		}
	}
}
