/*
 * Turns Effects into written books tagged with an integer "a", and plays them out when used.
 * createScripture builds the book through WriteTheBook, isScripture and getDurability read the tag
 * back, and getEffect maps it to an Effects entry by durability. Use consumes the book and rolls
 * against the static chance to pick either a random Curse, played by playOutCurse, or the effect
 * itself. The static effects and chance fields hold whatever the latest constructor or setEffects
 * call wrote, so Use rolls with that chance rather than the chance of the book in hand.
 */
package inv.rpg;

import inv.lib.GeneratorManagers;
import inv.lib.InteractManager;
import inv.lib.Main;

import net.minecraft.server.v1_12_R1.NBTTagCompound;
import net.minecraft.server.v1_12_R1.NBTTagList;
import net.minecraft.server.v1_12_R1.NBTTagString;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class LostScripture {


	/**
	 * Both fields are static: the static methods see the values of the latest constructor call.
	 */
	static Effects effects;
	static double chance;
	// This scripture's own effect and curse chance.
	private Effects effect;
	private double curseChance;

	public LostScripture(Effects eff, double chan) {
		effects = eff;
		chance = chan;
		effect = eff;
		curseChance = chan;
	}

	public Effects getEffect() {
		return effect;
	}
	/**
	 * Compares the book's "a" value with each effect's durability; with no match it falls back to
	 * the static effects, which stays null until a LostScripture has been constructed.
	 */
	public static Effects getEffect(ItemStack item) {

		for(Effects e : Effects.getAllEffects()){
			if(e.getDurability() == getDurability(item)){
				return e;
			}
		}
		return effects;
	}
	/**
	 * Works on an NMS copy, so the Bukkit item is left as it is; a missing tag and a stored 0 both
	 * give 0.
	 */
	public static int getDurability(ItemStack item) {
		net.minecraft.server.v1_12_R1.ItemStack nms = CraftItemStack.asNMSCopy(item);
		if(nms.getTag() == null || nms.getTag().getInt("a") == 0) {
			return 0;
		}
		return nms.getTag().getInt("a");
	}
	public double getCurseChance(){
		return curseChance;
	}
	/**
	 * Also overwrites the static fallback effect that getEffect(ItemStack) returns when nothing
	 * matches.
	 */
	public void setEffects(Effects e) {
		effects = e;
		effect = e;
	}

	/**
	 * A written book whose "a" value is 0 is not a scripture, so an effect with durability 0
	 * yields books that this check rejects.
	 */
	public static boolean isScripture(ItemStack item) {
		if(item.getType() == Material.WRITTEN_BOOK) {
			net.minecraft.server.v1_12_R1.ItemStack nms = CraftItemStack.asNMSCopy(item);
			if(nms.getTag() == null || nms.getTag().getInt("a") == 0) {
				return false;
			}
			else {
				return true;
			}
		}
		else {
			return false;
		}
	}
	public ItemStack createScripture() {
		ItemStack item = new ItemStack(Material.WRITTEN_BOOK);
		net.minecraft.server.v1_12_R1.ItemStack nms = CraftItemStack.asNMSCopy(item);
		NBTTagCompound tag = new NBTTagCompound();
		if(nms.getTag() != null) {
			tag = nms.getTag();
		}
		else {
			nms.setTag(new NBTTagCompound());
			nms.setTag(tag);
		}
		// WriteTheBook puts a new compound on the NMS copy in place of any tag it held, and
		// asCraftMirror wraps that copy as the returned Bukkit stack.
		return CraftItemStack.asCraftMirror(WriteTheBook(nms,effect));
	}
	public static void Use(ItemStack item, Player p,Block b) {
			Effects effect = LostScripture.getEffect(item);
			// An effect that needs an ore block is used only on an ore block.
			if(!effect.RequiresOreBlock(effect) || Effects.isOre(b)) {
					// The book is spent before the roll, so it is lost whether the outcome is a
					// curse or the effect.
					item.setAmount(0);
					item = new ItemStack(Material.AIR);
					p.getInventory().removeItem(item);

					// The static chance is divided by ten and rounded, so a chance of 45 passes
					// Math.round(4.5) = 5 to percentChance.
					if(InteractManager.percentChance(Math.round(LostScripture.chance / 10))) {
						Curse c = Curse.getRandomCurse();
						LostScripture.playOutCurse(c,p);
					}
					else {
						Effects.play(effect,p,b);
					}
			}
	}
	public static void playOutCurse(Curse c, Player p) {
		Log.info(c);
		Location start =  p.getEyeLocation();
	   Vector increase = start.getDirection();
	    // start.add changes start in place, so each pass moves one more direction vector forward,
	    // tracing smoke for about 100 blocks along the player's view.
	    for (int counter = 0; counter < 100; counter++) {
	      Location point = start.add(increase);
	      point.getWorld().playEffect(point, Effect.SMOKE, 10);
	      point.getWorld().playEffect(point, Effect.ZOMBIE_INFECT, 10);
	    }
		switch(c) {
		case CREEPERSREVENGE:
			// Four creepers spawn at the player's location.
			p.getLocation().getWorld().spawn(p.getLocation(), Creeper.class);
			p.getLocation().getWorld().spawn(p.getLocation(),Creeper.class);
			p.getLocation().getWorld().spawn(p.getLocation(),Creeper.class);
			p.getLocation().getWorld().spawn(p.getLocation(),Creeper.class);
			break;
		case THROW:
			p.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "THAT BOOK WAS CURSED WITH " +  c.getDescription() );
			p.getLocation().getWorld().playEffect(p.getLocation(),Effect.WITHER_BREAK_BLOCK, 10);
			p.getLocation().getWorld().playEffect(p.getLocation(),Effect.BLAZE_SHOOT, 10);
			p.getLocation().getWorld().playEffect(p.getLocation(),Effect.ZOMBIE_CHEW_IRON_DOOR, 10);
			// Launches the player straight up with no horizontal push.
			p.setVelocity(new Vector(0,20,0));

			break;
		case BEHOMOTHSCURSE:
			 IronGolem ig = (IronGolem) p.getLocation().getWorld().spawnEntity(p.getLocation(), EntityType.IRON_GOLEM);

             // Each effect lasts 600 ticks, 30 seconds at the normal 20 ticks per second;
             // amplifiers count from zero, so 20 is level 21 and 2 is level three.
             ig.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 600, 20));
             ig.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 600, 20));
             ig.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 600,  2));

             ig.playEffect(EntityEffect.ZOMBIE_TRANSFORM);

             ig.setCustomName(ChatColor.DARK_RED + "BEHOMOTH");
             ig.setCollidable(false);
             ig.setCustomNameVisible(true);
             ig.setTarget(p);
             Run(ig,p);
			break;
		case SWIPERSCURSE:
			boolean taken = false;
			// Each non-null slot gets a 0.5 roll in order; the first success takes that one stack
			// and returns, so at most one stack is taken, and none if every roll fails.
			for(ItemStack i: p.getInventory()) {
				if(i != null) {
					if(InteractManager.percentChance(0.5)) {
						if(!taken) {
							taken = true;
							// Named while it still holds its meta.
							if(i.hasItemMeta()){
							p.sendMessage(ChatColor.DARK_RED  + "" + ChatColor.BOLD + "Stole " +i.getItemMeta().getDisplayName());
							}
							i.setAmount(0);
							p.getInventory().removeItem(i);
							i.setType(Material.AIR);
							p.getLocation().getWorld().playEffect(p.getLocation(),Effect.GHAST_SHRIEK, 10);
							p.getLocation().getWorld().playEffect(p.getLocation(),Effect.GHAST_SHOOT, 10);
							return;
						}
					}
				}
			}
			break;
		case TRAPHOLE:
				// Hands the player's location, radius 1 and obsidian to genSphere.
				GeneratorManagers.genSphere(p.getLocation(), 1,Material.OBSIDIAN);
				break;
		}
	  }

	// Keeps the entity targeting the player every tick until it dies
	public static void Run(Creature entity, Player player) {
		// The task cancels itself once the entity has died.
		int[] task = new int[1];
		// The id sits in a one-element array because the anonymous Runnable can only capture
		// effectively final locals, yet needs the id to cancel itself; the task starts after one
		// tick and then runs every tick.
		task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin, new Runnable() {
			@Override
			public void run() {
				if(entity.isDead()) {
					Bukkit.getScheduler().cancelTask(task[0]);
					return;
				}
				if(entity.getTarget() == null) {
					entity.setTarget(player);
				}
				else {
					entity.setTarget(player);
				}
			}
		}, 1, 1);
	}
	/**
	 * Builds a new compound rather than editing the item's tag, so earlier tag data is replaced;
	 * the single page holds the usage line followed by the effect's description.
	 */
	public net.minecraft.server.v1_12_R1.ItemStack WriteTheBook(net.minecraft.server.v1_12_R1.ItemStack item, Effects e) {
		 NBTTagCompound nbttc = new NBTTagCompound();
		 nbttc.setString("title", ChatColor.DARK_PURPLE + e.getDisplay());
		 nbttc.setString("author",ChatColor.DARK_BLUE + "Lost Scriptures");
		 NBTTagList nbttaglist = new NBTTagList();
		 nbttaglist.add(new NBTTagString("To use this scripture, Right Click a block or the air. " + e.getDescription()));
		 // Book text goes under "pages" and the title and author are set with colour codes.
		 nbttc.set("pages", nbttaglist);
		 // The effect's durability id marks the book as a scripture
		 nbttc.setInt("a",e.getDurability());
		 item.setTag(nbttc);
		return item;
	}
}
