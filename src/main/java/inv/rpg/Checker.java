/*
 * Runs periodic armor checks for every online player. Each pass may touch the shared cooldown
 * data. It then sends each worn armor piece to its slot method. Only the helmet check applies
 * effects, so helmet effects are renewed on every run.
 */
package inv.rpg;

import inv.lib.Cooldown;
import inv.lib.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * This class is responsible for checking legendary utilities
 *
 * 
 */
public class Checker implements Runnable {

	public Checker(Main plugin) {
		this.plugin = plugin;
	}
	private Main plugin;
	
	/**
	 * Three cases: text with a comma loses brackets, commas and underscores before capitalising,
	 * so "[FIRE, ICE]" becomes "Fire ice"; text with an underscore turns each one into a space, so
	 * "NIGHT_VISION" becomes "Night vision"; anything else only has its first letter raised.
	 */
	public static String firstLetterCaps(String data) {
	    if(data != null && data.contains(",")) {
	    	String replaced = data.replace("[", "").replace("]", "").replace(",", "").replace("_", "");
	    	String firstLetter = replaced.substring(0,1).toUpperCase();
	    	String restLetters = replaced.substring(1).toLowerCase();
	    	return firstLetter + restLetters;
	    } else if(data.contains("_")) {
	    	// Swapping each underscore for a single space keeps the length unchanged, so the
	    	// substring end of data.length() still fits.
	    	String restLetters = data.replace("_", " ").substring(1,data.length()).toLowerCase();
	    	String firstLetter = data.substring(0,1).toUpperCase();
	    	return firstLetter + restLetters;
	    }
	    String firstLetter = data.substring(0,1).toUpperCase();
	    String restLetters = data.substring(1).toLowerCase();
	    return firstLetter + restLetters;
	  }
	
	public void CheckHelmet(Player p) {
		// The caller has already checked that the helmet is not null; only diamond helmets can
		// match these legendaries.
		if(p.getInventory().getHelmet().getType() == Material.DIAMOND_HELMET) {
			ItemStack goggles = Legendary.LegendMasterList(Legendaries.NightGoggles);
			goggles.setDurability(p.getInventory().getHelmet().getDurability());
			ItemStack Eye = Legendary.LegendMasterList(Legendaries.EyeOfPeschov);
			Eye.setDurability(p.getInventory().getHelmet().getDurability());
			if(p.getInventory().getHelmet().isSimilar(goggles)) {
					// 20*150 is 3000 ticks of night vision, and the Eye gives 420 ticks of glowing
					// plus health boost at amplifier 0.
					p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 20*150, 1));
			} else if(p.getInventory().getHelmet().isSimilar(Eye)) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 20*21, 1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 20*21, 0));
			} 
		}
	}
	public void CheckChestPlate(Player p) {
		
	}
	public void CheckLeggings(Player p) {
		
	}
	public void CheckBoots(Player p) {
		
	}
	
       
        @Override
        public void run() {

            for(Player p : Bukkit.getOnlinePlayers()) {
            	if(Cooldown.cooldowns.isEmpty()) {
            		
            	} else {
            		// The result is discarded; the call is made only when some cooldown exists.
            		Cooldown.isInCooldown(p.getUniqueId(), "refillable");
            	}
            	 if(p.getInventory().getArmorContents().length == 0) {
                     continue;
            	 } else {
            		 if(p.getInventory().getHelmet() != null) {
            			 CheckHelmet(p);
            		 }
            		 if(p.getInventory().getChestplate() != null) {
            			 CheckChestPlate(p);
            		 }
            		 if(p.getInventory().getLeggings() != null) {
            			 CheckLeggings(p);
            		 }
            		 if(p.getInventory().getBoots() != null) {
            			 CheckBoots(p);
            		 }
            	 }

            }

            }
        }
