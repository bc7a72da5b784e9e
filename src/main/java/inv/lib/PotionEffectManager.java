package inv.lib;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * This class is used to manage effects/potions,
 * 
 * 
 */
public class PotionEffectManager{
	
	// Constructor
	public PotionEffectManager(Main plugin) {
			// Save if not null.
			if (saveTo != null) {
					// The field initialisers run before this body, so saveTo is already loaded
					// from potions.yml here and the null check does not skip the save.
					saveCustomConfig(saveTo);
				}
	}
	// Method to save the YamlConfiguration.
	public void saveCustomConfig(FileConfiguration file) {
		// A null argument skips the save; otherwise the argument is ignored and saveTo is always
		// what gets written to f.
		if(file==null) {
			return;
		}
		try {
		saveTo.save(f);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
			/**
			 * The path is relative to the server's working directory, and the field is static, so
			 * every instance shares it.
			 */
			static File f = new File("plugins/InventoryLib/potions.yml");
			public YamlConfiguration saveTo = YamlConfiguration.loadConfiguration(f);
			/**
			 * Removes all the potions on a player.
			 * @param p
			 */
			 public void removepotioneffect(Player p) {
			    	// Only the type is passed, so each active effect is cleared whatever its level
			    	// or duration.
			    	for(PotionEffect pots : p.getActivePotionEffects()) {
			    		p.removePotionEffect(pots.getType());
			    	}
			    }
			 /**
			  * Removes all the potions on a player.
			  * @param p
			  * @param Echo
			  */
			 public void removepotioneffect(Player p, boolean Echo) {
			    	// Echo is not read here, so no message is sent.
			    	for(PotionEffect pots : p.getActivePotionEffects()) {
			    		p.removePotionEffect(pots.getType());
			    	}
	                    
			  }
			 /**
			  * The list is not read; every active effect is removed, as in the other overloads.
			  */
			 public void removepotioneffect(Player p, boolean Echo, ArrayList<PotionEffect> list) {
			    	for(PotionEffect pots : p.getActivePotionEffects()) {
			    		p.removePotionEffect(pots.getType());
			    	}
			 }
			 /**
			  * Removes a specific potion effect type from a player and displays what it has removed if Echo is activated.
			  * @param p
			  * @param Echo
			  * @param e
			  */
			  public void removepotioneffect(Player p, boolean Echo, PotionEffect e) {
				  // A null effect removes nothing and sends no message.
				  if(e != null) {
					  p.removePotionEffect(e.getType());
				  }
				  if(Echo && e != null) {
					  p.sendMessage(ChatColor.GREEN + "Removed " +  e.getType() + " for you.");
				  }
				}
			 public void addpotioneffect(Player p, boolean Echo, ArrayList<PotionEffect> list) {
					// An empty list adds nothing; a null list throws here.
					if((list.isEmpty()) == false) {
						for(PotionEffect pots : list) {
							p.addPotionEffect(pots);
							if(Echo == true) {
								p.sendMessage(ChatColor.GREEN + "Added " + pots.getType() + " for you.");
							}
						}
						return;
					}
				}
			 /**
			  * A null effect is skipped silently, even with Echo on.
			  */
			 public void addpotioneffect(Player p, boolean Echo, PotionEffect e) {
				  if(e != null) {
					  p.addPotionEffect(e);
				  }
				  if(Echo && e != null) {
					  p.sendMessage(ChatColor.GREEN + "Added " +  e.getType() + " for you.");
				  }
				}
			 /**
			  * Format is type, amplifier and duration in ticks joined by dots, with "null" for a
			  * null effect.
			  */
			 public String PotionEffectToString(PotionEffect effect) {
				 if(effect != null) {
					 PotionEffectType type = effect.getType();
					 int amplifier = effect.getAmplifier();
					 int duration = effect.getDuration();
					 return (type + "." + amplifier + "." + duration);
				 }
				return "null";
			 }
			 public PotionEffect PotionEffectFromString(String effect) {
				 if(effect.equals("null")) {
					 return null;
				 }
				 // The type reads "PotionEffectType[<id>, <NAME>]".
				 String[] parts = effect.split("\\.");
				 String type = parts[0].substring(parts[0].lastIndexOf(' ') + 1, parts[0].length() - 1);
				 return new PotionEffect(PotionEffectType.getByName(type), Integer.valueOf(parts[2]), Integer.valueOf(parts[1]));
			 }
			 
}
