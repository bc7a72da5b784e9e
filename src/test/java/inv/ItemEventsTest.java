/*
 * Exercises the item and armour handlers through fired events: scriptures used by left click, the
 * bow, the potion, swords, destruction tools, mob drops, armour bonuses and the checker that runs
 * once a second. Chance-based effects are fired in bounded loops until they show, with bounds set
 * so that a miss is very unlikely. Cooldowns are ended by setting every end time in
 * Cooldown.cooldowns to 0, which isInCooldown treats as expired on its next lookup and then
 * removes.
 */
package inv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import inv.lib.Cooldown;
import inv.rpg.Effects;
import inv.rpg.Legendaries;
import inv.rpg.Legendary;
import inv.rpg.LostScripture;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class ItemEventsTest extends ServerFixture {

	/**
	 * Gives the player the legendary with a chosen durability, so a test can start a tool already
	 * worn, and returns the stack for later durability checks.
	 */
	private ItemStack hold(Legendaries l, int durability) {
		ItemStack item = Legendary.LegendMasterList(l);
		item.setDurability((short) durability);
		player.setItemInHand(item);
		return item;
	}

	/**
	 * Builds the scripture with 2.5 as its second argument and returns what the hand holds
	 * afterwards, so later equality checks compare against the held stack.
	 */
	private ItemStack holdScripture(Effects effect) {
		player.setItemInHand(new LostScripture(effect, 2.5).createScripture());
		return player.getItemInHand();
	}

	/**
	 * Uses whatever the hand holds as the event's item. The block may be null for clicks in the
	 * air.
	 */
	private PlayerInteractEvent click(Action action, Block block) {
		return fire(new PlayerInteractEvent(player, action, player.getItemInHand(), block));
	}

	private void hit(Entity damager, Entity target, double damage) {
		fire(new EntityDamageByEntityEvent(damager, target, damage));
	}

	/** Hits until the target's health changes, at most 100 times (a 20% chance misses all with p < 1e-9). */
	private void hitUntilHurt(LivingEntity target, double damage) {
		// The loop compares against the starting health, so the first hit that lands ends it. Any
		// further hit would add damage and spoil the exact health checks that follow.
		double health = target.getHealth();
		for (int i = 0; i < 100 && target.getHealth() == health; i++) {
			hit(player, target, damage);
		}
	}

	/** An entity that is not living: a dropped item. */
	private Entity thing() {
		return world.dropItem(player.getLocation().add(2, 0, 0), new ItemStack(Material.STONE));
	}

	/**
	 * Sets the type and returns the block, so a test can check later whether it changed.
	 */
	private Block block(int x, int y, int z, Material type) {
		Block b = world.getBlockAt(x, y, z);
		b.setType(type);
		return b;
	}

	/**
	 * Puts the effect type in each assertion message, so a failure names the effect.
	 */
	private void assertEffect(PotionEffectType type, int duration, int amplifier) {
		PotionEffect effect = player.getPotionEffect(type);
		assertEquals(type + " duration", duration, effect.getDuration());
		assertEquals(type + " amplifier", amplifier, effect.getAmplifier());
	}

	@Test
	public void scripturesAreUsedByLeftClick() {
		// DIAMOND_TOUCH turns diamond ore into a diamond block, cancels the click and uses up the
		// book, which leaves slot 0 empty.
		holdScripture(Effects.DIAMOND_TOUCH);
		Block ore = block(3, 64, 3, Material.DIAMOND_ORE);
		assertTrue(click(Action.LEFT_CLICK_BLOCK, ore).isCancelled());
		assertEquals(Material.DIAMOND_BLOCK, ore.getType());
		assertNull(player.getInventory().getItem(0));

		// IDENTIFICATION_TOME drops a random number of items, so only the range of one to four is
		// checked.
		holdScripture(Effects.IDENTIFICATION_TOME);
		click(Action.LEFT_CLICK_AIR, null);
		assertTrue(drops().size() >= 1 && drops().size() <= 4);
		assertNull(player.getInventory().getItem(0));

		holdScripture(Effects.WONDER);
		click(Action.LEFT_CLICK_AIR, null);
		assertEquals("Consumed Ancient Tome Of Wonder", lastMessage());
	}

	@Test
	public void touchScripturesNeedAnOreAndRightClicksUseNone() {
		// GOLD_TOUCH on stone changes nothing, and a right click on an ore changes nothing either,
		// so the book stays in slot 0 unchanged.
		ItemStack scripture = holdScripture(Effects.GOLD_TOUCH);
		Block stone = block(3, 64, 3, Material.STONE);
		click(Action.LEFT_CLICK_BLOCK, stone);
		click(Action.RIGHT_CLICK_BLOCK, block(4, 64, 3, Material.IRON_ORE));
		assertEquals(Material.STONE, stone.getType());
		assertEquals(Material.IRON_ORE, world.getBlockAt(4, 64, 3).getType());
		assertEquals(scripture, player.getInventory().getItem(0));
	}

	@Test
	public void soulStealerCatchesAMobInAnEggThatSpawnsItAgain() {
		LivingEntity cow = mob(EntityType.COW);
		holdScripture(Effects.SOUL_STEALER);
		// Hitting a mob with SOUL_STEALER cancels the hit, moves the cow 100 blocks above the
		// player and kills it, and replaces the book with a spawn egg whose id tag is pinned to
		// 92.
		EntityDamageByEntityEvent event = fire(new EntityDamageByEntityEvent(player, cow, 1));
		assertTrue(event.isCancelled());
		assertTrue(cow.isDead());
		assertEquals(player.getLocation().getY() + 100, cow.getLocation().getY(), 0);
		ItemStack egg = player.getInventory().getItem(0);
		assertEquals(Material.MONSTER_EGG, egg.getType());
		assertEquals("Spawn COW", name(egg));
		assertEquals(92, CraftItemStack.asNMSCopy(egg).getTag().getInt("id"));

		Block floor = world.getBlockAt(0, 63, 0);
		// Right-clicking the floor block at y 63 cancels the click, spawns the cow one block up at
		// y 64 and uses up the egg.
		assertTrue(click(Action.RIGHT_CLICK_BLOCK, floor).isCancelled());
		Entity spawned = world.getEntities().get(world.getEntities().size() - 1);
		assertEquals(EntityType.COW, spawned.getType());
		assertEquals(64, spawned.getLocation().getBlockY());
		assertNull(player.getInventory().getItem(0));

		// A non-living target is neither moved nor does it use up the scripture.
		ItemStack scripture = holdScripture(Effects.SOUL_STEALER);
		Entity thing = thing();
		hit(player, thing, 1);
		assertEquals(player.getLocation().getY(), thing.getLocation().getY(), 0);
		assertEquals(scripture, player.getItemInHand());
	}

	@Test
	public void eventHorizonShootsFourMoreArrowsThatHurtAndSlow() {
		// One shot adds four arrows, five in all, and only the original arrow can be picked up.
		ItemStack bow = hold(Legendaries.EventHorizon, 30);
		Arrow shot = player.launchProjectile(Arrow.class);
		fire(new EntityShootBowEvent(player, bow, shot, 1f));
		assertEquals(5, count(EntityType.ARROW));
		LivingEntity zombie = mob(EntityType.ZOMBIE);
		for (Entity arrow : world.getEntities().toArray(new Entity[0])) {
			if (arrow instanceof Arrow) {
				assertEquals(arrow == shot ? Arrow.PickupStatus.ALLOWED : Arrow.PickupStatus.DISALLOWED, ((Arrow) arrow).getPickupStatus());
				// Every arrow hits the same zombie. Together they take it from 20 to 10 health and
				// give Slowness at amplifier 1 for 150 ticks.
				fire(new ProjectileHitEvent((Arrow) arrow, zombie));
			}
		}
		assertEquals(10, zombie.getHealth(), 0);
		assertEquals(new PotionEffect(PotionEffectType.SLOW, 150, 1, true), zombie.getPotionEffect(PotionEffectType.SLOW));

		LivingEntity other = mob(EntityType.ZOMBIE);
		// An arrow that did not pass through the bow event adds nothing, so the zombie keeps full
		// health. A hit on a non-living entity only has to run without an exception.
		fire(new ProjectileHitEvent(player.launchProjectile(Arrow.class), other));
		assertEquals(20, other.getHealth(), 0);
		fire(new ProjectileHitEvent(player.launchProjectile(Arrow.class), thing()));
	}

	@Test
	public void refillablePotionRefillsAndBlocksConsumablesForThirteenSeconds() {
		hold(Legendaries.RefillablePot, 373);
		// Three rounds check the same cycle. The first drink is cancelled, fills food to 20, gives
		// Instant Health at amplifier 6 and puts a refilled potion back in hand. During the
		// 13-second cooldown a second drink of it, or of any plain potion, is cancelled and food
		// stays at 5.
		for (int round = 0; round < 3; round++) {
			player.setFoodLevel(5);
			assertTrue(fire(new PlayerItemConsumeEvent(player, player.getItemInHand())).isCancelled());
			assertEquals(20, player.getFoodLevel());
			assertEquals(6, player.getPotionEffect(PotionEffectType.HEAL).getAmplifier());
			assertEquals("You can see dark forces swirling inside the potion.....", lastMessage());
			ItemStack refilled = player.getItemInHand();
			assertEquals("Refillable Potion", name(refilled));
			assertTrue(refilled.containsEnchantment(Enchantment.LUCK));

			player.setFoodLevel(5);
			assertTrue(fire(new PlayerItemConsumeEvent(player, refilled)).isCancelled());
			assertTrue(fire(new PlayerItemConsumeEvent(player, new ItemStack(Material.POTION))).isCancelled());
			assertEquals(5, player.getFoodLevel());
			// The 13 seconds run out.
			Cooldown.cooldowns.replaceAll((key, end) -> 0L);
		}
		// Once the cooldown has run out, a plain potion may be drunk, and the lookup removes the
		// expired entry.
		assertFalse(fire(new PlayerItemConsumeEvent(player, new ItemStack(Material.POTION))).isCancelled());
		assertFalse(Cooldown.isInCooldown(player.getUniqueId(), "refillable"));

		// Drunk from the off hand, the off hand is refilled and the main hand keeps its item.
		ItemStack sword = hold(Legendaries.NightBringer, 0);
		// Slot 40 of a player inventory holds the off-hand item.
		player.getInventory().setItem(40, Legendary.LegendMasterList(Legendaries.RefillablePot));
		fire(new PlayerItemConsumeEvent(player, player.getInventory().getItem(40)));
		assertEquals(sword, player.getItemInHand());
		assertEquals("Refillable Potion", name(player.getInventory().getItem(40)));
	}

	@Test
	public void wornUltimaSwordTakesTwiceTheDamageAgain() {
		// With durability 200, a 5-damage hit that lands leaves the zombie at 10 of its 20 health.
		// The extra damage comes by chance, hence hitUntilHurt. The 100 hits on a non-living
		// entity only have to run without an exception.
		hold(Legendaries.UltimateSword, 200);
		LivingEntity zombie = mob(EntityType.ZOMBIE);
		hitUntilHurt(zombie, 5);
		assertEquals(10, zombie.getHealth(), 0);
		Entity thing = thing();
		for (int i = 0; i < 100; i++) {
			hit(player, thing, 5);
		}
	}

	@Test
	public void destructionToolsBreakOnlyTheBoxAboveTheBrokenBlock() {
		// Breaking the block at y 70 with the pickaxe clears the stone straight above it in a box:
		// x 10 and 11, y 71 to 73, at z 10. Stone at y 74 and at x 12, and the dirt at z 11, all
		// stay. That is six blocks cleared, and durability ends at 6.
		ItemStack pick = hold(Legendaries.PickaxeOfDestruction, 0);
		for (int x = 10; x <= 12; x++) {
			for (int y = 71; y <= 74; y++) {
				block(x, y, 10, Material.STONE);
				block(x, y, 11, Material.DIRT);
			}
		}
		fire(new BlockBreakEvent(world.getBlockAt(10, 70, 10), player));
		for (int y = 71; y <= 74; y++) {
			assertEquals(y == 74 ? Material.STONE : Material.AIR, world.getBlockAt(10, y, 10).getType());
			assertEquals(y == 74 ? Material.STONE : Material.AIR, world.getBlockAt(11, y, 10).getType());
			assertEquals(Material.STONE, world.getBlockAt(12, y, 10).getType());
			assertEquals(Material.DIRT, world.getBlockAt(10, y, 11).getType());
		}
		assertEquals(6, pick.getDurability());
		block(10, 71, 10, Material.STONE);
		// A block broken far away leaves the replaced stone at 10, 71, 10 alone, so the box
		// follows the block that was broken.
		fire(new BlockBreakEvent(world.getBlockAt(40, 70, 40), player));
		assertEquals(Material.STONE, world.getBlockAt(10, 71, 10).getType());

		// The axe clears logs of both kinds up to x 22, y 74, z 22, but not the log at x 23, and
		// its durability ends at 50.
		ItemStack axe = hold(Legendaries.AxeOfDestruction, 0);
		block(22, 74, 22, Material.LOG);
		block(20, 71, 20, Material.LOG_2);
		block(23, 71, 20, Material.LOG);
		fire(new BlockBreakEvent(world.getBlockAt(20, 70, 20), player));
		assertEquals(Material.AIR, world.getBlockAt(22, 74, 22).getType());
		assertEquals(Material.AIR, world.getBlockAt(20, 71, 20).getType());
		assertEquals(Material.LOG, world.getBlockAt(23, 71, 20).getType());
		assertEquals(50, axe.getDurability());

		// The scythe clears grass as far as x 35, y 77 and crops right above the broken block.
		// Dirt beside them and a rose at x 36 stay, and durability ends at 50.
		ItemStack scythe = hold(Legendaries.DeathScythe, 0);
		block(35, 77, 35, Material.LONG_GRASS);
		block(30, 71, 30, Material.CROPS);
		block(31, 71, 30, Material.DIRT);
		block(36, 71, 30, Material.RED_ROSE);
		fire(new BlockBreakEvent(world.getBlockAt(30, 70, 30), player));
		assertEquals(Material.AIR, world.getBlockAt(35, 77, 35).getType());
		assertEquals(Material.AIR, world.getBlockAt(30, 71, 30).getType());
		assertEquals(Material.DIRT, world.getBlockAt(31, 71, 30).getType());
		assertEquals(Material.RED_ROSE, world.getBlockAt(36, 71, 30).getType());
		assertEquals(50, scythe.getDurability());
	}

	@Test
	public void aMobKilledByAPlayerSometimesDropsALegendary() {
		LivingEntity cow = mob(EntityType.COW);
		cow.setHealth(0);
		cow.setKiller(player);
		// 2000 kills all miss a 1% chance with p < 2e-9.
		for (int i = 0; i < 2000 && drops().isEmpty(); i++) {
			fire(new EntityDeathEvent(cow));
		}
		// The loop stops at the first drop, so exactly one is expected, together with the reward
		// message.
		assertEquals(1, drops().size());
		assertEquals("The darkness has subsided...... A NEW LEGENDARY POWER IS YOURS.", lastMessage());
	}

	@Test
	public void heartOfThornsCountsThornsWornNowAndAquillasCorsetIgnoresHits() {
		// With Heart of Thorns, 30% of the thorns levels worn is added to the hit, rounded.
		// Chestplate 7 plus boots 2 gives round(2.7) = 3, so a 4-damage hit leaves 13. Without the
		// boots, round(2.1) = 2 leaves 14, so the count is taken from what is worn at the moment
		// of the hit.
		player.getInventory().setChestplate(Legendary.LegendMasterList(Legendaries.HeartOfThorns));
		player.getInventory().setBoots(Legendary.LegendMasterList(Legendaries.BootsOfMobility));
		LivingEntity zombie = mob(EntityType.ZOMBIE);
		hitUntilHurt(zombie, 4);
		assertEquals(20 - 4 - Math.round((7 + 2) * 0.3), zombie.getHealth(), 0);
		player.getInventory().setBoots(null);
		zombie.setHealth(20);
		hitUntilHurt(zombie, 4);
		assertEquals(20 - 4 - Math.round(7 * 0.3), zombie.getHealth(), 0);
		// The 40 hits on a non-living entity only have to run without an exception.
		Entity thing = thing();
		for (int i = 0; i < 40; i++) {
			hit(player, thing, 4);
		}

		// Aquillias cancels an incoming hit by chance and reports the amount ignored; the loop
		// stops at the first cancel, after at most 100 tries.
		player.getInventory().setChestplate(Legendary.LegendMasterList(Legendaries.Aquillias));
		EntityDamageByEntityEvent event = null;
		for (int i = 0; i < 100 && (event == null || !event.isCancelled()); i++) {
			event = fire(new EntityDamageByEntityEvent(zombie, player, 5));
		}
		assertTrue(event.isCancelled());
		assertEquals("You ignored 5.0 damage.", lastMessage());
	}

	@Test
	public void bootsRewardKillsAndDragoonBootsHitHarderInTheAir() {
		// Each pair of boots rewards a kill, here a 20-damage hit on a zombie with 20 health.
		// BootsOfMobility gives Haste and Speed for 600 ticks at amplifier 1.
		player.getInventory().setBoots(Legendary.LegendMasterList(Legendaries.BootsOfMobility));
		hit(player, mob(EntityType.ZOMBIE), 20);
		assertEffect(PotionEffectType.FAST_DIGGING, 600, 1);
		assertEffect(PotionEffectType.SPEED, 600, 1);

		player.getInventory().setBoots(Legendary.LegendMasterList(Legendaries.DragoonBoots));
		hit(player, mob(EntityType.ZOMBIE), 20);
		assertEffect(PotionEffectType.JUMP, 600, 1);
		player.removePotionEffect(PotionEffectType.JUMP);
		// Off the ground, DragoonBoots add 4 to a 5-damage hit, which leaves 11 health. The zombie
		// survives, so no JUMP is given.
		player.setOnGround(false);
		LivingEntity zombie = mob(EntityType.ZOMBIE);
		hit(player, zombie, 5);
		assertEquals(20 - 9, zombie.getHealth(), 0);
		assertNull(player.getPotionEffect(PotionEffectType.JUMP));
		hit(player, thing(), 5);

		// BeserkersWraith builds up over kills. The first gives INCREASE_DAMAGE and GLOWING at 1
		// for 600 ticks, the second raises INCREASE_DAMAGE to 2 for 350 ticks, and the third gives
		// FAST_DIGGING at 3 for 350 ticks.
		player.getInventory().setBoots(Legendary.LegendMasterList(Legendaries.BeserkersWraith));
		hit(player, mob(EntityType.ZOMBIE), 20);
		assertEffect(PotionEffectType.INCREASE_DAMAGE, 600, 1);
		assertEffect(PotionEffectType.GLOWING, 600, 1);
		hit(player, mob(EntityType.ZOMBIE), 20);
		assertEffect(PotionEffectType.INCREASE_DAMAGE, 350, 2);
		hit(player, mob(EntityType.ZOMBIE), 20);
		assertEffect(PotionEffectType.FAST_DIGGING, 350, 3);
	}

	@Test
	public void extraDamageStopsHealthAtZero() {
		// Each source of extra damage must stop health at zero and never take it below: the bow
		// arrow on 1 health, the sword on 3, thorns on 2 and the Dragoon bonus on 6. The last one
		// still counts as a kill and gives JUMP.
		LivingEntity zombie = mob(EntityType.ZOMBIE);
		zombie.setHealth(1);
		hold(Legendaries.EventHorizon, 0);
		Arrow shot = player.launchProjectile(Arrow.class);
		fire(new EntityShootBowEvent(player, player.getItemInHand(), shot, 1f));
		fire(new ProjectileHitEvent(shot, zombie));
		assertTrue(zombie.isDead());

		zombie = mob(EntityType.ZOMBIE);
		zombie.setHealth(3);
		hold(Legendaries.UltimateSword, 0);
		hitUntilHurt(zombie, 5);
		assertEquals(0, zombie.getHealth(), 0);

		player.setItemInHand(null);
		player.getInventory().setChestplate(Legendary.LegendMasterList(Legendaries.HeartOfThorns));
		zombie = mob(EntityType.ZOMBIE);
		zombie.setHealth(2);
		hitUntilHurt(zombie, 1);
		assertEquals(0, zombie.getHealth(), 0);

		player.getInventory().setBoots(Legendary.LegendMasterList(Legendaries.DragoonBoots));
		player.setOnGround(false);
		zombie = mob(EntityType.ZOMBIE);
		zombie.setHealth(6);
		hit(player, zombie, 5);
		assertEquals(0, zombie.getHealth(), 0);
		assertEffect(PotionEffectType.JUMP, 600, 1);
	}

	@Test
	public void checkerGivesHelmetEffectsEverySecondAndDropsExpiredCooldowns() {
		player.getInventory().setHelmet(Legendary.LegendMasterList(Legendaries.NightGoggles));
		// The checker runs every 20 ticks. After the effect is removed, it is missing again at
		// tick 19 and back at tick 20, with 150 seconds of NIGHT_VISION at amplifier 1.
		server.tick(20);
		assertEffect(PotionEffectType.NIGHT_VISION, 20 * 150, 1);
		player.removePotionEffect(PotionEffectType.NIGHT_VISION);
		server.tick(19);
		assertNull(player.getPotionEffect(PotionEffectType.NIGHT_VISION));
		server.tick(1);
		assertEffect(PotionEffectType.NIGHT_VISION, 20 * 150, 1);

		// EyeOfPeschov gives GLOWING and HEALTH_BOOST for 21 seconds. The same checker pass also
		// removes cooldown entries that have already ended, here the potion's entry set to 0,
		// which leaves the map empty.
		player.getInventory().setHelmet(Legendary.LegendMasterList(Legendaries.EyeOfPeschov));
		hold(Legendaries.RefillablePot, 373);
		fire(new PlayerItemConsumeEvent(player, player.getItemInHand()));
		Cooldown.cooldowns.replaceAll((key, end) -> 0L);
		server.tick(20);
		assertEffect(PotionEffectType.GLOWING, 20 * 21, 1);
		assertEffect(PotionEffectType.HEALTH_BOOST, 20 * 21, 0);
		assertTrue(Cooldown.cooldowns.isEmpty());
	}
}
