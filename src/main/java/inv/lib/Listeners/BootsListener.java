/*
 * Applies legendary boot effects when a player hits a living entity. The worn boots are compared
 * with fresh legendary templates that are given the worn pair's durability, so wear alone does not
 * break the match. A hit counts as a kill when the target's health is at most the raw damage;
 * kills grant timed effects, and berserker kills also raise a per-player count. Airborne dragoon
 * hits that are not kills deal extra damage directly.
 */
package inv.lib.Listeners;

import inv.rpg.Legendaries;
import inv.rpg.Legendary;

import java.util.HashMap;

import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BootsListener implements Listener {

	/**
	 * Kill count per player for the berserker boots; this class only sets or increments entries,
	 * so the count keeps rising across kills.
	 */
	HashMap<Player, Integer> beserkersrage = new HashMap<Player, Integer>();

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onDamageEntity(EntityDamageByEntityEvent e) {
		double unmod = e.getDamage();
		if (e.getEntity() instanceof LivingEntity) {
			LivingEntity le = (LivingEntity) e.getEntity();
			if (e.getDamager().getType() == EntityType.PLAYER) {
				Player p = (Player) e.getDamager();
				if (p.getInventory().getBoots() != null) {
					short dura = p.getInventory().getBoots().getDurability();
					ItemStack mobos = Legendary
							.LegendMasterList(Legendaries.BootsOfMobility);
					mobos.setDurability(dura);
					ItemStack db = Legendary
							.LegendMasterList(Legendaries.DragoonBoots);
					db.setDurability(dura);
					ItemStack BeserkersWraith = Legendary
							.LegendMasterList(Legendaries.BeserkersWraith);

					// Uses the damage before armor reduction, so a hit can count as a kill even if
					// the target then survives it.
					if (le.getHealth() <= unmod) {
						// Player killed the entity...

						// MOBS B00TZ
						BeserkersWraith.setDurability(dura);
						if (p.getInventory().getBoots().isSimilar(mobos)) {

							// 20 * 30 is 600 ticks, which is thirty seconds at twenty ticks per
							// second; the effects are ambient at amplifier 1.
							p.addPotionEffect(new PotionEffect(
									PotionEffectType.FAST_DIGGING, 20 * 30, 1,
									true));
							p.addPotionEffect(new PotionEffect(
									PotionEffectType.SPEED, 20 * 30, 1, true));
						} else if (p.getInventory().getBoots().isSimilar(db)) {
							// DRAGOON BOOTZ
							p.addPotionEffect(new PotionEffect(
									PotionEffectType.FAST_DIGGING, 20 * 30, 1,
									true));
							p.addPotionEffect(new PotionEffect(
									PotionEffectType.JUMP, 20 * 30, 1, true));
						}
						// BESERKER'S WRAITH...
						else if (p.getInventory().getBoots().isSimilar(
								BeserkersWraith)) {
							// From the second kill on, the amplifier equals the count and the
							// duration is 350 ticks; on the third kill, i is 3.
							if (beserkersrage.containsKey(p)) {
								int i = beserkersrage.get(p) + 1;
								beserkersrage.put(p, i);
								Log.info("Integer: " + i + " Actual value: "
										+ beserkersrage.get(p));
								p.addPotionEffect(new PotionEffect(
										PotionEffectType.FAST_DIGGING,
										350, i, false));
								p.addPotionEffect(new PotionEffect(
										PotionEffectType.GLOWING, 350, i,
										false));
								p.addPotionEffect(new PotionEffect(
										PotionEffectType.INCREASE_DAMAGE,
										350, i, false));
							} else {
								Log.info("Empty...");
								beserkersrage.put(p, 1);
								p.addPotionEffect(new PotionEffect(
										PotionEffectType.FAST_DIGGING,
										20 * 30, 1, true));
								p.addPotionEffect(new PotionEffect(
										PotionEffectType.GLOWING, 20 * 30, 1,
										true));
								p.addPotionEffect(new PotionEffect(
										PotionEffectType.INCREASE_DAMAGE,
										20 * 30, 1, true));
							}

						}

					} // End of killed person.
					else if (p.getInventory().getBoots().isSimilar(db)) {
						if (!p.isOnGround()) {
							// This adds 1.8 times the raw damage on top of the event's own damage:
							// with unmod 10, 18 health is removed, or health is set to 0 and the
							// kill effects are granted.
							if (le.getHealth() >= (unmod * .80) + unmod) {
								le.setHealth(le.getHealth()
										- ((unmod * .80) + unmod));
							} else {
								le.setHealth(0);
								Log.info("Killed.");
								p.addPotionEffect(new PotionEffect(
										PotionEffectType.FAST_DIGGING,
										20 * 30, 1, true));
								p.addPotionEffect(new PotionEffect(
										PotionEffectType.JUMP, 20 * 30, 1, true));
							}
						}
					}
				} // End of if boots != null
			}
		}
	}
}
