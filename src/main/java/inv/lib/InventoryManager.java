/*
 * Keeps player inventories and backpack contents as text in one shared YAML configuration, loaded
 * when the class initialises from plugins/InventoryLib/inventories.yml and written back whole
 * after each change. InventoryToString flattens an inventory into a size header followed by one
 * slot#attributes block per occupied slot. StringToInventory and getBackpackInventory parse that
 * text back into inventories. Player inventories are keyed by player name. Backpacks are keyed
 * under BackPack.<number>, and the backpack item stores that number in an NBT int tag named b,
 * which isBackPack, getBackPack and getContents match against the section's keys. All state is
 * static, so every caller shares the same configuration, armour counters and fallback inventory.
 */
package inv.lib;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import net.minecraft.server.v1_12_R1.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryManager {

	/**
	 * Writes the already-loaded configuration back to disk when constructed; the plugin argument
	 * is not used.
	 */
	public InventoryManager(Main plugin){
		if (InventoryManager.saveTo != null) {
			
			saveCustomConfig(InventoryManager.saveTo);
		}
	}
	
	/**
	 * Scratch totals shared by every caller of getAllOfEnch; they hold only the figures from its
	 * most recent call.
	 */
	public static int levels = 0;
	public static int helmet = 0;
	public static int chest = 0;
	public static int legs = 0;
	public static int boots = 0;
	
	/**
	 * Sums one enchantment's level over the four armour slots, counting an empty slot as zero. A
	 * helmet at level 2, no chestplate, leggings at 1 and boots at 3 give 6. It resets and then
	 * overwrites the static counters, so anyone reading them sees only the last player checked.
	 */
	public static int getAllOfEnch(Enchantment ench, Player player){
		helmet = 0; chest = 0; legs = 0; boots = 0;
		if(player.getInventory().getHelmet() != null){
		helmet = player.getInventory().getHelmet().getEnchantmentLevel(ench);
		}
		if(player.getInventory().getChestplate() != null){
		chest = player.getInventory().getChestplate().getEnchantmentLevel(ench);
		}
		if(player.getInventory().getLeggings() != null){
		legs = player.getInventory().getLeggings().getEnchantmentLevel(ench);
		}
		if(player.getInventory().getBoots() != null){
		boots = player.getInventory().getBoots().getEnchantmentLevel(ench);
		}
		levels = (helmet+chest+legs+boots);

		return levels;
	}
	
	/**
	 * Returns true only when the write succeeded. The argument is only checked for null; the
	 * static saveTo is what gets written to configFile, and an IOException is printed and reported
	 * as false.
	 */
	public static boolean saveCustomConfig(FileConfiguration file) {
		
		if (file == null) {
			return false;
		}
		try {
			saveTo.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Must stay declared above saveTo: static fields initialise in textual order, so moving this
	 * below would hand loadConfiguration a null file.
	 */
	static File configFile = new File("plugins/InventoryLib/inventories.yml");

	/**
	 * Loaded once at class initialisation; a missing file yields an empty configuration rather
	 * than an exception.
	 */
	public static YamlConfiguration saveTo = YamlConfiguration
			.loadConfiguration(configFile);

	public static YamlConfiguration getConfig() {
		return saveTo;
	}

	/**
	 * Stores the inventory string under the player's name, replacing any earlier save, then writes
	 * the file. The player keeps the items.
	 */
	public static void SaveInventoryItemsToFile(Player player) {
		String inventoryString = InventoryToString(player.getInventory());

		saveTo.set(player.getName(), inventoryString);
		saveCustomConfig(saveTo);
	}

	/**
	 * Same as the one-argument form, preceded by an optional chat message; the items are not
	 * cleared by this overload.
	 */
	public static void SaveInventoryItemsToFile(Player player, boolean Echo) {
		if (Echo) {
			player.sendMessage(ChatColor.GREEN
					+ "Inventory has been saved and removed.");
		}
		String inventoryString = InventoryToString(player.getInventory());

		saveTo.set(player.getName(), inventoryString);
		saveCustomConfig(saveTo);
	}

	public static void SaveInventoryItemsToFile(Player player, boolean Echo,
			boolean deleteitems) {
		if (Echo) {
			player.sendMessage(ChatColor.GREEN
					+ "Inventory has been saved and removed.");
		}
		String inventoryString = InventoryToString(player.getInventory());

		saveTo.set(player.getName(), inventoryString);
		// Clearing happens only after a successful write, so a failed save leaves the player's
		// items in place instead of losing them.
		if (saveCustomConfig(saveTo) && deleteitems) {
			ClearInventory(player);
		}
	}

	/**
	 * Merges the saved items into the current inventory without clearing it first.
	 */
	public static void LoadInventoryItemsFromFile(Player player) {

		RestoreInventory(player);
	}

	/**
	 * Unlike its overloads, this is an instance method, so callers need an InventoryManager
	 * object.
	 */
	public void LoadInventoryItemsFromFile(Player player, boolean Echo) {
		if (Echo == true) {
			player.sendMessage(ChatColor.GREEN
					+ "Your inventory has been restored.");
		}
		RestoreInventory(player);
	}

	public static void LoadInventoryItemsFromFile(Player player, boolean Echo,
			boolean ResetAll) {
		if (Echo == true) {
			player.sendMessage(ChatColor.GREEN
					+ "Your inventory has been restored.");
		}
		// Clearing first makes the result match the save exactly; otherwise slots that are empty
		// in the save keep whatever the player holds there now.
		if (ResetAll) {
			ClearInventory(player);
		}
		RestoreInventory(player);
	}

	// Puts each saved item back into its slot of the player's inventory.
	static void RestoreInventory(Player player) {
		// If nothing is saved under this name, the inventory is left unchanged. Null slots in the
		// parsed copy are skipped, so only occupied saved slots overwrite the player's.
		String text = saveTo.getString(player.getName());
		if (text == null) {
			return;
		}
		ItemStack[] saved = StringToInventory(text, player).getContents();
		for (int i = 0; i < saved.length; i++) {
			if (saved[i] != null) {
				player.getInventory().setItem(i, saved[i]);
			}
		}
	}

	/**
	 * Empties each stack by setting its amount to zero rather than removing it, and refreshes the
	 * client after each stack it changes.
	 */
	public static void ClearInventory(Player player) {
		for (ItemStack item : player.getInventory().getContents()) {
			if (item != null && item.getAmount() != 0) {
				item.setAmount(0);
				player.updateInventory();
			}
		}
	}
	
	
	/**
	 * Shared 27-slot fallback returned by getContents when no backpack matches;
	 * getBackpackInventory replaces it with the last inventory it parsed.
	 */
	public static Inventory inv = Bukkit.createInventory(null, 27);
	public static Inventory getInventory(){
		return inv;
	}
	
	
	/**
	 * True when the item has meta and its NBT tag b equals one of the keys under BackPack. Every
	 * key must parse as an integer, or Integer.valueOf throws.
	 */
	public static boolean isBackPack(ItemStack item){
		if(item == null) return false;
		if(item.hasItemMeta()){			
			net.minecraft.server.v1_12_R1.ItemStack nms = CraftItemStack.asNMSCopy(item);
			NBTTagCompound tag = nms.getTag();
			if(nms.getTag() != null){			
				tag = nms.getTag();
			}
			if (getConfig().getConfigurationSection("BackPack") != null){
				for (String number : getConfig().getConfigurationSection("BackPack").getKeys(false)) {
					if(tag.getInt("b") == Integer.valueOf(number)){						
						return true;
					}
					
				}
			}
		}
		return false;

		
	}
	
	/**
	 * Same match as isBackPack without the meta check. It returns the matched backpack number, or
	 * 0 when no key matches or the section is absent.
	 */
	public static int getBackPack(ItemStack item){
		net.minecraft.server.v1_12_R1.ItemStack nms = CraftItemStack.asNMSCopy(item);
		NBTTagCompound tag = nms.getTag();
		if (nms.getTag() != null) {
					tag = nms.getTag();
				}
		if (getConfig().getConfigurationSection("BackPack") != null){
			for (String number : getConfig().getConfigurationSection("BackPack").getKeys(false)) {
				if(tag.getInt("b") == Integer.valueOf(number))
					return Integer.valueOf(number);
				
			}
		}
		
		return 0;
	}
	
	/**
	 * Parses the stored contents of the backpack whose number matches the item's b tag into a new
	 * inventory sized from the saved header. With no match or no stored value, it returns the
	 * shared inv instead.
	 */
	public static Inventory getContents(ItemStack item, Player player) {
		net.minecraft.server.v1_12_R1.ItemStack nms = CraftItemStack.asNMSCopy(item);
		NBTTagCompound tag = nms.getTag();
		if (nms.getTag() != null) {
					tag = nms.getTag();
				}
		if (getConfig().getConfigurationSection("BackPack") != null){
			for (String number : getConfig().getConfigurationSection("BackPack").getKeys(false)) {
				if(tag.getInt("b") == Integer.valueOf(number))
					if(getConfig().get("BackPack."+number) != null){
						
						return StringToInventory(getConfig().getString("BackPack."+number), player);
					}
			}
		}
		

		return inv;

	}
	
	/**
	 * Tags a copy of the item with a new backpack number, stores an empty 27-slot inventory for
	 * it, saves, and returns the tagged copy; the item passed in is not modified. A tag compound
	 * is created first when absent, so setInt has somewhere to write.
	 */
	public static ItemStack createNewBackpack(ItemStack item){
		net.minecraft.server.v1_12_R1.ItemStack nms = CraftItemStack.asNMSCopy(item);
		NBTTagCompound tag = nms.getTag();
		if (nms.getTag() != null) {
			tag = nms.getTag();
			} else {
				nms.setTag(new NBTTagCompound());
				tag = nms.getTag();
				nms.setTag(tag);
				}

			// When backpacks exist, the first key n in iteration order whose n+1 is unused
			// supplies the new number. For keys 1, 2 and 4 read in that order, key 1 is passed
			// over because 2 exists, and key 2 yields 3.
			if (getConfig().getConfigurationSection("BackPack") != null){
				for (String number : getConfig().getConfigurationSection("BackPack").getKeys(false)) {

					if(getConfig().get("BackPack."+ Integer.valueOf(number)) != null){
							// Claim the first free slot following an existing backpack
							if(getConfig().get("BackPack."+ (Integer.valueOf(number) + 1)) == null){
								Log.info(Integer.valueOf(number)+1);
								int bp = (Integer.valueOf(number)+1);
								tag.setInt("b", bp);
								ItemStack mirror = CraftItemStack.asCraftMirror(nms);
								Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.RED + "Large Back Pack");
								// An empty 27-slot inventory serialises to just its size header,
								// 27;.
								getConfig().set("BackPack."+bp, InventoryToString(inventory));
								saveCustomConfig(saveTo);
								return mirror;
								}
							continue;
						}
					Log.info(number);
				}
			}else{
					// With no BackPack section yet, the first backpack gets number 1.
					Log.info("Null");
					tag.setInt("b", 1);
					Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.RED + "Large Back Pack");
					getConfig().set("BackPack.1", InventoryToString(inventory));
					saveCustomConfig(saveTo);
					return CraftItemStack.asCraftMirror(nms);}

		
		// Reached only if no key qualified; the original item comes back without a number.
		return item;
	}
	
	public static String getMeta(ItemStack meta){
		
		
		return null;
	}

	/**
	 * Parses the serialised format into a fixed 27-slot inventory, ignoring the size header;
	 * blocks whose slot is 27 or more are dropped. Whenever at least one block is present, the
	 * result is also stored in the static inv, which later getContents fallbacks return.
	 */
	public static Inventory getBackpackInventory(String invString, Player player) {
		String[] serializedBlocks = invString.split(";");
		Inventory deserializedInventory = Bukkit.createInventory(player, 27, ChatColor.RED + "Large Back Pack");
		// Index 0 holds the size header, so item blocks start at 1.
		for (int i = 1; i < serializedBlocks.length; i++) {
			String[] serializedBlock = serializedBlocks[i].split("#");
			int stackPosition = Integer.valueOf((serializedBlock[0]));
			if (stackPosition >= deserializedInventory.getSize()) {
				continue;
			}
			ItemStack is = null;
			Boolean createdItemStack = false;
			String[] serializedItemStack = serializedBlock[1].split(":");
			for (int j = 0; j < serializedItemStack.length; j++) {
				String itemInfo = serializedItemStack[j];
				String[] itemAttribute = itemInfo.split("@");
				// The t entry must come first in a block, because d, a and e are ignored until it
				// has created the stack. A block such as 4#t@1:a@5 puts a stack of 5 of material
				// id 1 in slot 4.
				if (itemAttribute[0].equals("t")) {
					is = new ItemStack(Material.getMaterial(Integer.valueOf(itemAttribute[1])));
					createdItemStack = true;
				} else if (itemAttribute[0].equals("d") && createdItemStack) {
					is.setDurability(Short.valueOf(itemAttribute[1]));
				} else if (itemAttribute[0].equals("a") && createdItemStack) {
					is.setAmount(Integer.valueOf(itemAttribute[1]));
				} else if (itemAttribute[0].equals("e") && createdItemStack) {
					is.addUnsafeEnchantment(Enchantment.getById(Integer.valueOf(itemAttribute[1]).intValue()),
							Integer.valueOf(itemAttribute[2]));
				}
				player.updateInventory();
			}
			deserializedInventory.setItem(stackPosition, is);
			inv = deserializedInventory;
		}
		player.updateInventory();
		return deserializedInventory;
	}
	
	public static Inventory StringToInventory(String invString, Player player) {
		String[] serializedBlocks = invString.split(";");
		// The size comes from the header, rounded up to the next multiple of nine as chest-style
		// inventories require: a header of 41 gives (41+8)/9*9 = 45, while 27 stays 27.
		Inventory deserializedInventory = Bukkit.createInventory(player, (Integer.valueOf(serializedBlocks[0]) + 8) / 9 * 9, ChatColor.RED + "Large Back Pack");
		for (int i = 1; i < serializedBlocks.length; i++) {
			String[] serializedBlock = serializedBlocks[i].split("#");
			int stackPosition = Integer.valueOf((serializedBlock[0]));
			// Slots at or past the rounded size are skipped.
			if (stackPosition >= deserializedInventory.getSize()) {
				continue;
			}
			ItemStack is = null;
			Boolean createdItemStack = false;
			String[] serializedItemStack = serializedBlock[1].split(":");
			for (int j = 0; j < serializedItemStack.length; j++) {
				String itemInfo = serializedItemStack[j];
				String[] itemAttribute = itemInfo.split("@");
				// Attributes are applied in their written order. A block with no t entry leaves is
				// null, so that slot ends up empty.
				if (itemAttribute[0].equals("t")) {
					is = new ItemStack(Material.getMaterial(Integer.valueOf(itemAttribute[1])));
					createdItemStack = true;
				} else if (itemAttribute[0].equals("d") && createdItemStack) {
					is.setDurability(Short.valueOf(itemAttribute[1]));
				} else if (itemAttribute[0].equals("a") && createdItemStack) {
					is.setAmount(Integer.valueOf(itemAttribute[1]));
				} else if (itemAttribute[0].equals("e") && createdItemStack) {
					is.addUnsafeEnchantment(Enchantment.getById(Integer.valueOf(itemAttribute[1]).intValue()),
							Integer.valueOf(itemAttribute[2]));
				}
				player.updateInventory();
			}
			deserializedInventory.setItem(stackPosition, is);
		}
		player.updateInventory();
		return deserializedInventory;
	}

	/**
	 * Writes the size and a semicolon, then one slot#item; block per occupied slot. An item is
	 * t@typeId, followed by :d@durability only when it is non-zero, :a@amount only when it is not
	 * 1, and :e@enchantmentId@level for each enchantment. Slot 3 holding 16 of type 5 at
	 * durability 2 gives 3#t@5:d@2:a@16;. Empty slots are omitted, so only the header records the
	 * size.
	 */
	public static String InventoryToString(Inventory invInventory) {
		String serialization = String.valueOf(invInventory.getSize()) + ";";
		for (int i = 0; i < invInventory.getSize(); i++) {
			ItemStack is = invInventory.getItem(i);
			if (is == null) {
				continue;
			}
			String serializedItemStack = new String();

			String isType = String.valueOf(is.getType().getId());
			serializedItemStack = serializedItemStack + "t@" + isType;
			if (is.getDurability() != 0) {
				String isDurability = String.valueOf(is.getDurability());
				serializedItemStack = serializedItemStack + ":d@" + isDurability;
			}
			if (is.getAmount() != 1) {
				String isAmount = String.valueOf(is.getAmount());
				serializedItemStack = serializedItemStack + ":a@" + isAmount;
			}
			Map<Enchantment, Integer> isEnch = is.getEnchantments();
			if (isEnch.size() > 0) {
				for (Map.Entry<Enchantment, Integer> ench : isEnch.entrySet()) {
					serializedItemStack = serializedItemStack + ":e@" + ench.getKey().getId() + "@" + ench.getValue();
				}
			}
			serialization = serialization + i + "#" + serializedItemStack + ";";
		}
		return serialization;
	}
}
