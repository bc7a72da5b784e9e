/*
 * Consumable effects, each with a description, a numeric id from 1 to 8 and a display name. Static
 * play announces the effect, plays two world effects at the player, and then acts on its kind:
 * touch effects turn a block into the matching solid block, and the identification tome drops
 * legendaries. A static list, filled by getAllEffects, supplies random picks.
 */
package inv.rpg;

import inv.lib.InteractManager;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Effects that players can consume.
 *
 */
public enum Effects {

	DIAMOND_TOUCH("Turn Ore into Diamond Ore/Block", 1,"Lost Scripture of Diamond Touch"),
	IRON_TOUCH("Turn Ore into Iron Ore/Block",2,"Lost Scripture of Iron Touch"),
	GOLD_TOUCH("Turn Ore into Gold Ore/Block",3,"Lost Scripture of Gold Touch"),
	EMERALD_TOUCH("Turn Ore into Emerald Ore/Block", 4,"Lost Scripture of Emerald Touch"),
	
	IDENTIFICATION_TOME("long lost Legendary item(s) are hidden deep within this cache.",5,"Tome Of Unidentification"),
	WONDER("anicent curses are preventing the vision of the most magnificent structures. Lift them.",6,"Ancient Tome Of Wonder"),
	SOUL_STEALER("Steal the core essence of an entity - For later use.",7,"Wizard's Familiar of Soul Stealing"),
	BIG_TREE("Magic curses have corrupted ancient trees. Lift them.",8,"Oath Of The Big Tree");

	String description;
	String display;
	int Durab;

	public static ArrayList<Effects> effects = new ArrayList<>();

	/**
	 * The Durability argument holds each constant's id, and getDurability returns it.
	 */
	Effects(String description, int Durability, String name) {
		display = name;
		this.description = description;
		this.Durab = Durability;
	}
	
	/**
	 * Tests the argument, not this constant: ids 1 to 4 are the four touch effects, and only these
	 * return true.
	 */
	public boolean RequiresOreBlock(Effects e) {
		if(e.getDurability() == 1) {
			return true;
		} else if(e.getDurability() == 2) {
			return true;
		}  else if(e.getDurability() == 3) {
			return true;
		}  else if(e.getDurability() == 4) {
			return true;
		}
		return false;
	}
	
	public Effects getEffect(String s) {
		for(Effects e : Effects.values()) {
			if(e.toString().equals(s)) {
				return e;
			}
		}
		return null;
	}

	public int getDurability() {
		return this.Durab;
	}
	
	/**
	 * A null block returns false; all nine listed ore materials return true, including glowing
	 * redstone ore.
	 */
	public static boolean isOre(Block b) {
		if(b != null) {
		if(b.getType() == Material.IRON_ORE || b.getType() == Material.EMERALD_ORE || b.getType() == Material.GOLD_ORE
				|| b.getType() == Material.DIAMOND_ORE || b.getType() == Material.REDSTONE_ORE
				|| b.getType() == Material.COAL_ORE || b.getType() == Material.LAPIS_ORE
				|| b.getType() == Material.QUARTZ_ORE || b.getType() == Material.GLOWING_REDSTONE_ORE) {
			return true;
		}
		}
		return false;
	}
	
	public void setDescription(String desc) {
			this.description = desc;
	}

	public String getDescription() {
		return description;
	}
	
	public String getDisplay() {
		return display;
	}
	
	public static void play(Effects effect, Player p, Block b) {
		p.sendMessage(ChatColor.RED + "Consumed " + effect.getDisplay());
		p.getLocation().getWorld().playEffect(p.getLocation(), Effect.WITHER_BREAK_BLOCK, 10);
		p.getLocation().getWorld().playEffect(p.getLocation(), Effect.ENDERDRAGON_GROWL, 10);
		
		// The touch cases need a non-null block; WONDER, SOUL_STEALER and BIG_TREE get only the
		// message and world effects.
		switch(effect) {
		case DIAMOND_TOUCH:
			b.setType(Material.DIAMOND_BLOCK);
			break;
		case IRON_TOUCH:
			b.setType(Material.IRON_BLOCK);
			break;
		case GOLD_TOUCH:
			b.setType(Material.GOLD_BLOCK);
			break;
		case EMERALD_TOUCH:
			b.setType(Material.EMERALD_BLOCK);
			break;
		case IDENTIFICATION_TOME:
			// One drop always happens, and each further drop needs the previous chance check to
			// pass, so one to four legendaries appear at the player.
			new Legendary(InteractManager.chooseRandomLegDrop(), p.getLocation());
			if(InteractManager.percentChance(.5)) {
				new Legendary(InteractManager.chooseRandomLegDrop(), p.getLocation());
				if(InteractManager.percentChance(.5)) {
					new Legendary(InteractManager.chooseRandomLegDrop(), p.getLocation());
					if(InteractManager.percentChance(.5)) {
						new Legendary(InteractManager.chooseRandomLegDrop(), p.getLocation());
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Each call appends every constant again; getRandomEffects needs this to have run once,
	 * otherwise the list is empty and get fails.
	 */
	public static ArrayList<Effects> getAllEffects() {
		for(Effects e : Effects.values()) {
			effects.add(e);
		}
		return effects;
	}

	public static Effects getRandomEffects() {
		int i = (int) (Math.random() * effects.size());
		return effects.get(i);
	}

	public double getDrop() {
		return 0.0D;
	}
}
