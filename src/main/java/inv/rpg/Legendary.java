/*
 * Turns a Legendaries constant into a real item, and on construction spawns it into the world.
 * Creating a Legendary with a constant and a Location plays three effects there and drops one
 * freshly built stack at that spot. The object keeps no state and exists only for that side
 * effect. LegendMasterList is the static builder behind it. Each case starts from the constant's
 * Material, copies the display name and lore from the enum, adds its own set of enchantments, and
 * writes the meta back. The backpack case instead hands its prepared stack to InventoryManager and
 * returns that result.
 */
package inv.rpg;

import inv.lib.InventoryManager;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Legendary {

    /**
     * Every case makes the same LegArt call, so for all current constants the switch acts as a
     * single call. A constant added without a case here would drop nothing, because there is no
     * default. A null constant makes the switch throw NullPointerException.
     */
    public Legendary(Legendaries l, Location loc) {
        switch(l) {
            case NightGoggles: LegArt(loc, l); break;
            case EyeOfPeschov: LegArt(loc,l); break;
            case DeathScythe: LegArt(loc, l); break;
            case HeartOfThorns: LegArt(loc, l); break;
            case Aquillias: LegArt(loc, l); break;
            case BootsOfMobility: LegArt(loc,l); break;
            case DragoonBoots: LegArt(loc, l); break;
            case BeserkersWraith: LegArt(loc, l); break;
            case PickaxeOfDestruction: LegArt(loc, l); break;
            case PickaxeOfBounty: LegArt(loc, l); break;
            case AxeOfDestruction: LegArt(loc, l); break;
            case AxeOfDamage: LegArt(loc, l); break;
            case EventHorizon: LegArt(loc, l); break;
            case LargeBackPack: LegArt(loc, l); break;
            case RefillablePot: LegArt(loc, l); break;
            case NightBringer: LegArt(loc, l); break;
            case UltimateSword: LegArt(loc, l); break;
        }
    }

    /**
     * Plays the three effects at loc, then spawns the stack built by LegendMasterList there as a
     * dropped item entity. The third argument of each playEffect call is the data value passed on
     * to World.playEffect.
     */
    void LegArt(Location loc, Legendaries l) {
        loc.getWorld().playEffect(loc, Effect.BREWING_STAND_BREW, 10);
        loc.getWorld().playEffect(loc, Effect.SMOKE, 200);
        loc.getWorld().playEffect(loc, Effect.CHORUS_FLOWER_GROW, 200);
        loc.getWorld().dropItem(loc, LegendMasterList(l));
    }

    /**
     * Usable on its own to build an item without spawning anything. Each case follows one pattern:
     * create a one-item stack of l.getType(), change its ItemMeta, then call setItemMeta.
     * getItemMeta returns a copy, so without setItemMeta the stack would come back with no name,
     * lore or enchantments. Passing true as the third argument of addEnchant ignores the vanilla
     * level cap, which is what lets levels like DAMAGE_ALL 20 stick.
     */
    public static ItemStack LegendMasterList(Legendaries l) {
        switch (l) {
            case NightGoggles: {
                ItemStack nightvision = new ItemStack(l.getType());
                ItemMeta meta = nightvision.getItemMeta();
                meta.setLore(l.getLore());
                meta.addEnchant(Enchantment.MENDING, 2, true);
                meta.addEnchant(Enchantment.VANISHING_CURSE, 2, true);
                meta.setDisplayName(l.getName());
                nightvision.setItemMeta(meta);
                return nightvision;
            }
            case EyeOfPeschov: {
                ItemStack legendary = new ItemStack(l.getType());
                ItemMeta meta = legendary.getItemMeta();
                meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
                meta.addEnchant(Enchantment.DURABILITY, 3, true);
                meta.setLore(l.getLore());
                meta.setDisplayName(l.getName());
                legendary.setItemMeta(meta);
                return legendary;
            }
            case DeathScythe: {
                ItemStack ds = new ItemStack(l.getType());
                ItemMeta meta = ds.getItemMeta();
                meta.setLore(l.getLore());
                // The heaviest set in the list: DAMAGE_ALL 20 is four times the vanilla cap of 5,
                // which the true flag allows.
                meta.addEnchant(Enchantment.DURABILITY, 20, true);
                meta.addEnchant(Enchantment.DAMAGE_ALL, 20, true);
                meta.addEnchant(Enchantment.DAMAGE_UNDEAD, 10, true);
                meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, 10, true);
                meta.addEnchant(Enchantment.BINDING_CURSE, 1, true);
                meta.addEnchant(Enchantment.FIRE_ASPECT, 3, true);
                meta.setDisplayName(l.getName());
                ds.setItemMeta(meta);
                return ds;
            }
            case HeartOfThorns: {
                ItemStack hot = new ItemStack(l.getType());
                ItemMeta meta = hot.getItemMeta();
                meta.setLore(l.getLore());
                meta.addEnchant(Enchantment.DURABILITY, 3, true);
                // THORNS 7 is more than twice the vanilla cap of 3, so reflected damage on hits
                // taken is far above what normal chestplates give.
                meta.addEnchant(Enchantment.THORNS, 7, true);
                meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
                meta.addEnchant(Enchantment.PROTECTION_FIRE, 3, true);
                meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 3, true);;
                meta.setDisplayName(l.getName());
                hot.setItemMeta(meta);
                return hot;
            }
            case Aquillias: {
                ItemStack aq = new ItemStack(l.getType());
                ItemMeta meta = aq.getItemMeta();
                meta.setLore(l.getLore());
                // Aquillias, BootsOfMobility and BeserkersWraith get the same four enchantments at
                // the same levels. Those items therefore differ only in name, lore and Material.
                // DragoonBoots uses the same set plus PROTECTION_FALL 10.
                meta.addEnchant(Enchantment.DURABILITY, 1, true);
                meta.addEnchant(Enchantment.THORNS, 2, true);
                meta.addEnchant(Enchantment.MENDING, 2, true);
                meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
                meta.setDisplayName(l.getName());
                aq.setItemMeta(meta);
                return aq;
            }
            case BootsOfMobility: {
                ItemStack boots = new ItemStack(l.getType());
                ItemMeta meta = boots.getItemMeta();
                meta.setLore(l.getLore());
                meta.addEnchant(Enchantment.DURABILITY, 1, true);
                meta.addEnchant(Enchantment.THORNS, 2, true);
                meta.addEnchant(Enchantment.MENDING, 2, true);
                meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);

                meta.setDisplayName(l.getName());
                boots.setItemMeta(meta);
                return boots;
            }
            case DragoonBoots: {
                ItemStack db = new ItemStack(l.getType());
                ItemMeta meta = db.getItemMeta();
                meta.setLore(l.getLore());
                meta.addEnchant(Enchantment.DURABILITY, 1, true);
                meta.addEnchant(Enchantment.PROTECTION_FALL, 10, true);

                meta.addEnchant(Enchantment.THORNS, 2, true);
                meta.addEnchant(Enchantment.MENDING, 2, true);
                meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);

                meta.setDisplayName(l.getName());
                db.setItemMeta(meta);
                return db;
            }
            case BeserkersWraith: {
                ItemStack bw = new ItemStack(l.getType());
                ItemMeta meta = bw.getItemMeta();
                meta.setLore(l.getLore());
                meta.addEnchant(Enchantment.DURABILITY, 1, true);
                meta.addEnchant(Enchantment.THORNS, 2, true);
                meta.addEnchant(Enchantment.MENDING, 2, true);
                meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);

                meta.setDisplayName(l.getName());
                bw.setItemMeta(meta);
                return bw;
            }
            case PickaxeOfDestruction: {
                ItemStack pmg = new ItemStack(l.getType());
                ItemMeta meta = pmg.getItemMeta();
                // DIG_SPEED 10 is twice the vanilla cap of 5. DAMAGE_ALL and LOOT_BONUS_MOBS also
                // make this pickaxe hit harder and raise mob drops.
                meta.addEnchant(Enchantment.DAMAGE_ALL, 4, true);
                meta.addEnchant(Enchantment.DIG_SPEED, 10, true);
                meta.addEnchant(Enchantment.LOOT_BONUS_MOBS, 2, true);
                meta.setDisplayName(l.getName());
                meta.setLore(l.getLore());
                pmg.setItemMeta(meta);
                return pmg;
            }
            case PickaxeOfBounty: {
                ItemStack pob= new ItemStack(l.getType());
                ItemMeta meta = pob.getItemMeta();
                meta.addEnchant(Enchantment.DIG_SPEED, 1, true);
                // LOOT_BONUS_BLOCKS 5 goes past the vanilla cap of 3, raising drops from blocks
                // Fortune affects, while DIG_SPEED stays at the base level of 1.
                meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 5, true);
                meta.setDisplayName(l.getName());
                meta.setLore(l.getLore());
                pob.setItemMeta(meta);
                return pob;
            }
            case AxeOfDestruction: {
                ItemStack aod = new ItemStack(l.getType());
                ItemMeta meta = aod.getItemMeta();
                meta.addEnchant(Enchantment.SWEEPING_EDGE, 4, true);
                meta.addEnchant(Enchantment.THORNS, 9, true);
                meta.addEnchant(Enchantment.DAMAGE_ALL, 10, true);
                meta.addEnchant(Enchantment.DURABILITY, 10, true);
                meta.addEnchant(Enchantment.MENDING, 10, true);
                meta.setDisplayName(l.getName());
                meta.setLore(l.getLore());
                aod.setItemMeta(meta);
                return aod;
            }
            case AxeOfDamage: {
                ItemStack dmg = new ItemStack(l.getType());
                ItemMeta meta = dmg.getItemMeta();
                // Mixes weapon enchantments with tool ones: DIG_SPEED and LOOT_BONUS_BLOCKS also
                // speed up and enrich block breaking with this axe.
                meta.addEnchant(Enchantment.DAMAGE_ALL, 4, true);
                meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, 2, true);
                meta.addEnchant(Enchantment.DIG_SPEED, 10, true);
                meta.addEnchant(Enchantment.DAMAGE_UNDEAD, 6, true);
                meta.addEnchant(Enchantment.SWEEPING_EDGE, 2, true);
                meta.addEnchant(Enchantment.LOOT_BONUS_MOBS, 2, true);
                meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 4, true);
                meta.addEnchant(Enchantment.VANISHING_CURSE, 10, true);

                meta.setDisplayName(l.getName());
                meta.setLore(l.getLore());
                dmg.setItemMeta(meta);
                return dmg;
            }
            case EventHorizon: {
            ItemStack eh = new ItemStack(l.getType());
            ItemMeta meta = eh.getItemMeta();
            // ARROW_INFINITE lets the bow shoot without using up normal arrows. KNOCKBACK, unlike
            // ARROW_KNOCKBACK, applies to melee hits made with the bow item.
            meta.addEnchant(Enchantment.ARROW_DAMAGE, 4, true);
            meta.addEnchant(Enchantment.MENDING, 2, true);
            meta.addEnchant(Enchantment.KNOCKBACK, 10, true);
            meta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
            meta.addEnchant(Enchantment.BINDING_CURSE, 10, true);
            meta.setDisplayName(l.getName());
            meta.setLore(l.getLore());
            eh.setItemMeta(meta);
            return eh;
            }
			
			case LargeBackPack: {
                ItemStack chest = new ItemStack(l.getType());
                ItemMeta meta = chest.getItemMeta();
                meta.setDisplayName(l.getName());
                // The name, lore and flag have to be on the stack before it is passed on, because
                // what this case returns is the result of createNewBackpack, not chest.
                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                meta.setLore(l.getLore());
                chest.setItemMeta(meta);

                return InventoryManager.createNewBackpack(chest);
            }

            case RefillablePot: {
                ItemStack rp = new ItemStack(l.getType());
                ItemMeta meta = rp.getItemMeta();
                rp.setDurability((short) 373);
                // A single enchantment together with HIDE_ENCHANTS gives the potion the enchanted
                // glint while keeping the enchantment line out of its tooltip.
                meta.addEnchant(Enchantment.LUCK, 1, true);
                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                meta.setLore(l.getLore());
                meta.setDisplayName(l.getName());
                rp.setItemMeta(meta);
                return rp;
            }

            case NightBringer: {
                ItemStack nb = new ItemStack(l.getType());
                ItemMeta meta = nb.getItemMeta();
                meta.setLore(l.getLore());
                // The mildest weapon in the list: two enchantments and no curse, with DAMAGE_ALL
                // only one level below the vanilla cap.
                meta.addEnchant(Enchantment.DURABILITY, 10, true);
                meta.addEnchant(Enchantment.DAMAGE_ALL, 4, true);
                meta.setDisplayName(l.getName());
                nb.setItemMeta(meta);
                return nb;
            }

            case UltimateSword: {
                ItemStack ultima = new ItemStack(l.getType());
                ItemMeta meta = ultima.getItemMeta();
                meta.setLore(l.getLore());
                // Same six enchantments as DeathScythe, but with DURABILITY and DAMAGE_ALL at 10
                // instead of 20.
                meta.addEnchant(Enchantment.DURABILITY, 10, true);
                meta.addEnchant(Enchantment.DAMAGE_ALL, 10, true);
                meta.addEnchant(Enchantment.DAMAGE_UNDEAD, 10, true);
                meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, 10, true);
                meta.addEnchant(Enchantment.BINDING_CURSE, 1, true);
                meta.addEnchant(Enchantment.FIRE_ASPECT, 3, true);
                meta.setDisplayName(l.getName());
                ultima.setItemMeta(meta);
                return ultima;
            }

            // Every current constant has its own case above, so this branch is reached only for a
            // constant added later without one.
            default:
                return null;
        }
    }
}
