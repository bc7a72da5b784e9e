/*
 * Defines the fixed catalogue of legendary items. Each constant pairs a colour-formatted display
 * name, a list of lore lines and a base Material, and the getters hand those values out unchanged.
 * FromName turns typed text into a constant by comparing it with each constant's identifier in
 * declaration order, and returns the first hit or null.
 */
package inv.rpg;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;

public enum Legendaries {

    /**
     * Arguments run display name, lore lines, Material, which is not the field order below, so a
     * new constant must follow the constructor's signature. Two ChatColor values cannot be joined
     * with + in Java, so an empty string or toString() goes first to force String concatenation.
     */
    NightGoggles(ChatColor.RED + "Night Goggles", Arrays.asList(ChatColor.RED.toString() + ChatColor.BOLD + "Allows You To See At Night"), Material.DIAMOND_HELMET),
    EyeOfPeschov(ChatColor.RED + "" + ChatColor.BOLD + "Eye of Peschov", Arrays.asList(ChatColor.RED.toString() + ChatColor.BOLD + "Gain +20% max Life"), Material.DIAMOND_HELMET),
    DeathScythe(ChatColor.DARK_RED + "" + ChatColor.BOLD + "DEATH SCYTHE", Arrays.asList(ChatColor.DARK_RED.toString() + ChatColor.BOLD + "Exterminate."), Material.DIAMOND_HOE),
    HeartOfThorns(ChatColor.LIGHT_PURPLE + "Heart Of Thorns", Arrays.asList(ChatColor.RED + "" + ChatColor.BOLD + "You deal 30% thorns as damage on hit."), Material.DIAMOND_CHESTPLATE),
    Aquillias(ChatColor.RED + "Aquilla's Corset", Arrays.asList(ChatColor.RED + "" + ChatColor.BOLD + "20% Chance on being damaged", ChatColor.RED + "" + ChatColor.BOLD + "to instead prevent that damage."), Material.DIAMOND_CHESTPLATE),
    BootsOfMobility(ChatColor.LIGHT_PURPLE + "Boots Of Mobility", Arrays.asList(ChatColor.RED.toString() + ChatColor.BOLD + "Grants you a small speed", ChatColor.RED.toString() + ChatColor.BOLD + "boost when you kill an enemy."), Material.DIAMOND_BOOTS),
    DragoonBoots(ChatColor.RED + "Dragoon Boots", Arrays.asList(ChatColor.RED.toString() + ChatColor.BOLD + "Grants a small leap", ChatColor.RED.toString() + ChatColor.BOLD + "boost, additionally all airborne attacks", ChatColor.RED.toString() + ChatColor.BOLD + "now deal 80% more damage."), Material.DIAMOND_BOOTS),
    BeserkersWraith(ChatColor.RED + "Beserker's Wraith", Arrays.asList(ChatColor.RED.toString() + ChatColor.BOLD + "Upon killing an enemy you gain 1", ChatColor.RED.toString() + ChatColor.BOLD + "Beserkers rage(10: Max). Beserkers rage", ChatColor.RED.toString() + ChatColor.BOLD + ""), Material.DIAMOND_BOOTS),
    PickaxeOfDestruction(ChatColor.LIGHT_PURPLE + "Pickxe Of Destruction", Arrays.asList(ChatColor.RED.toString() + ChatColor.BOLD + "Giga Drill.."), Material.DIAMOND_PICKAXE),
    PickaxeOfBounty(ChatColor.RED + "Pickaxe Of " + ChatColor.GOLD + "Bounty", Arrays.asList(ChatColor.RED + "" + ChatColor.BOLD + "The void's giga drill"), Material.DIAMOND_PICKAXE),
    AxeOfDestruction(ChatColor.RED + "Axe Of Destruction", Arrays.asList(ChatColor.RED + "" + ChatColor.BOLD + "Testing."), Material.DIAMOND_AXE),
    AxeOfDamage(ChatColor.RED + "Axe Of Damaging", Arrays.asList(ChatColor.RED + "" + ChatColor.BOLD + ""), Material.DIAMOND_AXE),
	EventHorizon(ChatColor.LIGHT_PURPLE + "Event Horizon", Arrays.asList(ChatColor.DARK_RED + "" +ChatColor.BOLD + "While attacking generate", ChatColor.DARK_RED + "" +ChatColor.BOLD + "A volley of arrows.", ChatColor.LIGHT_PURPLE + "" +ChatColor.BOLD + "Your projectiles slow."), Material.BOW),
	LargeBackPack( ChatColor.DARK_RED + "" +ChatColor.BOLD + "Large Backpack", Arrays.asList(ChatColor.DARK_RED + "" +ChatColor.BOLD + "41 slot backpack. ", "(Known Issue: Will break ", "legendaries... Working on it)"), Material.ENDER_CHEST),
    RefillablePot(ChatColor.RED + "Refillable Potion", Arrays.asList(ChatColor.RED.toString() + ChatColor.BOLD + "A Magic aura refills", ChatColor.RED.toString() + ChatColor.BOLD + "this potion periodically."), Material.POTION),
    NightBringer(ChatColor.RED + "Night Bringer", Arrays.asList(ChatColor.RED.toString() + ChatColor.BOLD + "Brings The End Of Night"), Material.DIAMOND_SWORD),
    /**
     * ChatColor.MAGIC renders the characters after it as constantly changing scrambled glyphs, so
     * the kkk runs frame the title as animated noise. The RED before the title text ends that
     * formatting, because a colour code resets earlier format codes.
     */
    UltimateSword(ChatColor.RED + "" +ChatColor.BOLD + ChatColor.MAGIC + "kkk" + ChatColor.RED + "ULTIMA SWORD" + ChatColor.RED + "" + ChatColor.BOLD + ChatColor.MAGIC + "kkk", Arrays.asList(ChatColor.RED + "" +ChatColor.BOLD + "20% chance to deal 200% damage on hit."), Material.DIAMOND_SWORD);

    private final String name;
    private final Material m;
    /**
     * Fixed-size list from Arrays.asList. getLore returns this same instance, so a set on it
     * changes the lore of every later item of that constant, and add or remove throws
     * UnsupportedOperationException.
     */
    private final List<String> Lore;

    Legendaries(String name, List<String> Lore, Material m) {
        this.name = name;
        this.m = m;
        this.Lore = Lore;
    }

    public String getName() {
        return name;
    }

    public Material getType() {
        return m;
    }

    public List<String> getLore() {
        return Lore;
    }

    // Matches against the cleaned-up constant name, either fully (ignoring case) or by prefix.
    public static Legendaries FromName(String input) {
        // Constants are tried in declaration order and the first match wins, so input Night
        // returns NightGoggles before NightBringer is checked. toString is not overridden, so
        // l.toString() is the constant identifier. No current identifier contains any of the
        // removed characters, so format equals the identifier.
        for(Legendaries l : Legendaries.values()) {
            String format = ChatColor.stripColor(l.toString().replaceAll("\u00ba", "").replaceAll("[0-9]", "").replaceAll(" ", "").replaceAll("'", "").replaceAll("_", "").replaceAll("kkk", ""));
            // Only the full comparison ignores case, because startsWith is case-sensitive: night
            // matches nothing while Night does. An empty input is a prefix of every identifier and
            // returns NightGoggles. A null input makes startsWith throw NullPointerException.
            if (format.equalsIgnoreCase(input) || format.startsWith(input) || format.equals(input)) {
                return l;
            }
        }
        return null;
    }

}
