/*
 * Handles two legendary chestplates during entity-on-entity damage. When a player attacks wearing
 * Heart of Thorns, a chance check can add bonus damage scaled by thorns enchantments. When a
 * non-player hurts a player wearing Aquillias, a chance check can cancel the hit.
 */
package inv.lib.Listeners;

import inv.lib.InteractManager;
import inv.lib.InventoryManager;
import inv.rpg.Legendaries;
import inv.rpg.Legendary;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class ChestPlateListener implements Listener {
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onDamageEntity(EntityDamageByEntityEvent e) {
		double unmod = e.getDamage();
		
		if (e.getDamager().getType() == EntityType.PLAYER) {
			Player p = (Player) e.getDamager();
			if(p.getInventory().getChestplate() != null) {
				// Let this be the player that Damaged a player or mob.
				  short dura = p.getInventory().getChestplate().getDurability();
				  ItemStack chest = Legendary.LegendMasterList(Legendaries.HeartOfThorns);
				  chest.setDurability(dura);
				  // The template gets the worn chestplate's durability first, so isSimilar ignores
				  // wear.
				  if(p.getInventory().getChestplate().isSimilar(chest)) {
					  // let 'ent' be the receiver of damage. (whatever it may be)
					  if(e.getEntity() instanceof LivingEntity && InteractManager.percentChance(0.55)) {
						  LivingEntity ent = (LivingEntity) e.getEntity();
						  // Bonus equals raw damage plus the rounded thorns total times 0.3: a
						  // total of 10 gives 3, so an unmod of 6 removes 9 health, in addition to
						  // the event's own damage.
						  double damage = unmod + Math.round(InventoryManager.getAllOfEnch(Enchantment.THORNS, p) * 0.3);
						  Log.info(damage);
						  // Clamps at zero so that setHealth never receives a negative value.
						  if(ent.getHealth() - damage >= 0) {
							  ent.setHealth(ent.getHealth() - damage);
						  } else {
							  ent.setHealth(0D);
						  }
					  }
				  }
			}
		} else if(e.getDamager() != e.getEntity()){
				// Let 'p' be the receiver of damage. (player only)
				if(e.getEntity() instanceof Player) {
					Player p = (Player) e.getEntity();
					if(p.getInventory().getChestplate() != null) {
						  short dura = p.getInventory().getChestplate().getDurability();
						  ItemStack chest = Legendary.LegendMasterList(Legendaries.Aquillias);
						  chest.setDurability(dura);
						  if(p.getInventory().getChestplate().isSimilar(chest)) {
							  if(InteractManager.percentChance(0.2)) {
								  p.sendMessage(ChatColor.BOLD + "" + ChatColor.YELLOW + "You ignored " + unmod +" damage.");
								  // Cancelling drops the whole hit, and the message reports the
								  // raw damage value.
								  e.setCancelled(true);
								  return;
							  }
						  }
					}
			}
		}
	}
}
