/*
 * Listens for player and entity events and gives custom items their behaviour: back pack items
 * open a stored inventory that is written back to the config when it closes, and spawn eggs made
 * by a scripture spawn their mob. Legendary bows, swords, tools and a refillable potion get extra
 * effects on shooting, hitting, mining and drinking. openBackPacks links the interact, click and
 * close handlers, and the projectiles list links bow shots to their hits. The static legends list
 * must be filled by CallAllLegendaries before a kill can roll a legendary drop.
 */
package inv.lib;

import inv.rpg.Legendaries;
import inv.rpg.Legendary;
import inv.rpg.LostScripture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.v1_12_R1.NBTTagCompound;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class InteractManager implements Listener {
	// Players with an open back pack, mapped to the back pack item
	HashMap<UUID,ItemStack> openBackPacks=new HashMap<>();
		
		@EventHandler
		public void onInteract(PlayerInteractEvent e){
			
			Player p=e.getPlayer();
			if(e.getAction()!=null && e.getItem()!=null){
				// Interacting with a back pack is always cancelled; its inventory opens only when
				// the config has an entry under "BackPack." plus the number
				// InventoryManager.getBackPack reads from the item.
				if(InventoryManager.isBackPack(e.getItem())){
					e.setCancelled(true);
					if(InventoryManager.getConfig().get("BackPack."+InventoryManager.getBackPack((e.getItem())))==null){
						
					}else{
							p.openInventory(InventoryManager.getContents(e.getItem(),p));
							// Remembering the item lets onInventoryClose find which config entry
							// to overwrite when this inventory is closed.
							openBackPacks.put(p.getUniqueId(), (e.getItem()));
						}
					
				}else{
					// Left clicks skip the egg handling and fall to the scripture branch below, so
					// a scripture is used only on a left click.
					if(e.getAction()!=Action.LEFT_CLICK_AIR&&e.getAction()!=Action.LEFT_CLICK_BLOCK){
					
					// Eggs carrying an NBT "id" are the ones onDamageEntity builds; the stored
					// entity type id is read back here and that mob is spawned one block above the
					// clicked block.
					if(e.getItem().getType()==Material.MONSTER_EGG && e.getAction()==Action.RIGHT_CLICK_BLOCK){
						net.minecraft.server.v1_12_R1.ItemStack nms = CraftItemStack.asNMSCopy(e.getItem());
						if(nms.getTag()!=null){
							Log.info(nms.getTag().getInt("id"));
							// A tag without "id" reads as 0, so such eggs fall through and are not
							// handled here.
							if(nms.getTag().getInt("id")!=0 && e.getClickedBlock().getType()!=null){
								p.getWorld().spawnEntity(e.getClickedBlock().getLocation().add(0,1,0), EntityType.fromId(nms.getTag().getInt("id")));
								e.getItem().setAmount(e.getItem().getAmount()-1);
								e.setCancelled(true);
								return;
							}
						}
						
					}
					
					}else if(LostScripture.isScripture(e.getItem())){
						//Lost Scripture
						LostScripture.Use(e.getItem(),p,e.getClickedBlock());
						e.setCancelled(true);
					}
					
				}
			}
		}
		@EventHandler
		public void oninventoryClick(InventoryClickEvent e){
			
			Player p=(Player)e.getWhoClicked();
			
			
			// Only clicks in an inventory titled with the red "Large Back Pack" name, or made
			// while this player has a back pack open, are checked.
			if(!((ChatColor.RED+"Large Back Pack").equals(e.getInventory().getName()) || (openBackPacks.containsKey(p.getUniqueId()))))
				return;
			
			if(e.getCurrentItem()!=null){
			// Ender chests, chests and trapped chests cannot be clicked in these inventories, so
			// such containers are not moved while a back pack is in play.
			if(e.getCurrentItem().getType()==Material.ENDER_CHEST || e.getCurrentItem().getType()==Material.CHEST|| e.getCurrentItem().getType()==Material.TRAPPED_CHEST){
				p.sendMessage(ChatColor.DARK_RED + "You cannot put this in there.");
				e.setCancelled(true);
				

				
			}
		

			}
			
		}
		
		@EventHandler
		public void onInventoryClose(InventoryCloseEvent e){
			
			Player p = (Player) e.getPlayer();
			
			if(openBackPacks.containsKey(p.getUniqueId())){
				// A back pack number of 0 skips the save, and the player then stays in
				// openBackPacks.
				int BackPack= InventoryManager.getBackPack(openBackPacks.get(p.getUniqueId()));
				if(BackPack!=0){
						// The closed inventory is turned into a string, stored under its back pack
						// key and written to the file at InventoryManager.saveTo.
						InventoryManager.getConfig().set("BackPack."+BackPack,InventoryManager.InventoryToString(e.getInventory()));
						InventoryManager.saveCustomConfig(InventoryManager.saveTo);
						openBackPacks.remove(p.getUniqueId());
					
				}
				
			}
			
			
			
			
		}
		
		  ArrayList<Projectile> projectiles= new ArrayList<>();
		  
		  
		  @EventHandler
		  public void onShootBow(EntityShootBowEvent e){
			  
			  ItemStack bow= Legendary.LegendMasterList(Legendaries.EventHorizon);
			  // The template takes the bow's durability so that wear alone does not make isSimilar
			  // fail.
			  bow.setDurability(e.getBow().getDurability());
			  if(e.getBow().isSimilar(bow)){
				  
		            Projectile proj = (Projectile) e.getProjectile();


					// Four extra arrows are launched by the shooter beside the normal one, and
					// none can be picked up.
					Arrow first=e.getEntity().launchProjectile(Arrow.class);
					Arrow second=e.getEntity().launchProjectile(Arrow.class);
					Arrow third=e.getEntity().launchProjectile(Arrow.class);
					Arrow fourth=e.getEntity().launchProjectile(Arrow.class);
					
					first.setShooter(e.getEntity());
					second.setShooter(e.getEntity());
					third.setShooter(e.getEntity());
					fourth.setShooter(e.getEntity());
					
					first.setPickupStatus(Arrow.PickupStatus.DISALLOWED);
					second.setPickupStatus(Arrow.PickupStatus.DISALLOWED);
					third.setPickupStatus(Arrow.PickupStatus.DISALLOWED);
					fourth.setPickupStatus(Arrow.PickupStatus.DISALLOWED);


					// Each offset is added to the look direction, so force adds to that direction;
					// at full force 1.0 the third arrow gets a z offset of 1.3 and the fourth an x
					// offset of 1.3.
					Vector right=new Vector(0,0,e.getForce());
					Vector left=new Vector(0,0,e.getForce());
					Vector farleft=new Vector(0,0,e.getForce()*1.3);
					Vector farRight=new Vector(e.getForce()*1.3,0,0);


					first.setVelocity(e.getEntity().getLocation().getDirection().add(right));
					second.setVelocity(e.getEntity().getLocation().getDirection().add(left));
					third.setVelocity(e.getEntity().getLocation().getDirection().add(farleft));
					fourth.setVelocity(e.getEntity().getLocation().getDirection().add(farRight));



					// onProjectileHit uses this list to tell these arrows apart from ordinary
					// projectiles, and takes each one off it when it hits.
					projectiles.add(proj);
					projectiles.add(first);
					projectiles.add(second);
					projectiles.add(third);
					projectiles.add(fourth);



			  }
			  
		  }
		  
		  
		  @EventHandler
		  public void onProjectileHit(ProjectileHitEvent e){
			  
			  LivingEntity hit=e.getHitEntity() instanceof LivingEntity ? (LivingEntity)e.getHitEntity() : null;
			  // remove runs first, so a listed arrow leaves the list on any hit, even on a block;
			  // the bonus applies only when it hit a living entity.
			  if(projectiles.remove(e.getEntity()) && hit!=null ){

				  // Each listed arrow takes 2 more health from the target: at 5 health it is left
				  // with 3 and slowed for 150 ticks, at 2 or less it is set to 0.
				  if((hit.getHealth()-2)<=0){
					  
					  hit.setHealth(0);
					  e.getEntity().getWorld().playEffect(e.getEntity().getLocation(), Effect.CHORUS_FLOWER_DEATH, 10);
					  e.getEntity().getWorld().playEffect(e.getEntity().getLocation(), Effect.DRAGON_BREATH, 10);
				  
					  
				  }else{
					  
					  hit.setHealth(hit.getHealth()-2);
					  e.getEntity().getWorld().playEffect(e.getEntity().getLocation(), Effect.CHORUS_FLOWER_DEATH, 10);
					  e.getEntity().getWorld().playEffect(e.getEntity().getLocation(), Effect.ZOMBIE_DESTROY_DOOR, 1);
					  hit.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 150, 1,true));
				  }

				  
			  }
		  }
		  
		  
		  @EventHandler
		  public void onDrinkConsumable(PlayerItemConsumeEvent e){
			  
			  ItemStack item=e.getItem();
			  Player p = e.getPlayer();
			  // The replacement potion is built on every consume; its LUCK enchant lets it pass
			  // the enchant check below on later drinks.
			  ItemStack newitem=new ItemStack(Material.POTION);
			  newitem.setDurability((short) 0);
			  ItemMeta newmeta=newitem.getItemMeta();
			  newmeta.setDisplayName(ChatColor.RED+"Refillable Potion");
			  newmeta.setLore(Arrays.asList(ChatColor.DARK_RED+"You can see dark forces",ChatColor.DARK_RED+"swirling inside the potion."));
			  newmeta.addEnchant(Enchantment.LUCK, 10, true);
			  newitem.setItemMeta(newmeta);

			  // An item matching the RefillablePot template passes even during the cooldown; any
			  // other LUCK-enchanted item passes only when no "refillable" cooldown is running.
			  if(	item.isSimilar(Legendary.LegendMasterList(Legendaries.RefillablePot))||
					  (item.containsEnchantment(Enchantment.LUCK)&&!Cooldown.isInCooldown(p.getUniqueId(), "refillable"))){

				  	// Drinking fills the food bar to 20 and gives instant health at amplifier 6,
				  	// then starts a "refillable" cooldown of 13.
				  	p.setFoodLevel(20);
					  p.getWorld().playEffect(p.getLocation(), Effect.ZOMBIE_CONVERTED_VILLAGER, 8);
					  p.getWorld().playEffect(p.getLocation(), Effect.BAT_TAKEOFF, 1);
					  p.getWorld().playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 10);
					  p.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 10, 6,true));
					  p.sendMessage(ChatColor.RED+"You can see dark forces swirling inside the potion.....");
					  Cooldown c = new Cooldown(p.getUniqueId(),"refillable",13);
					  c.start();
					  // The hand it was drunk from gets a fresh potion and the consume is cancelled,
					  // so the potion is never used up.
					  if(item.isSimilar(p.getItemInHand())){
						  p.getInventory().setItem(e.getPlayer().getInventory().getHeldItemSlot(), newitem);
					  }else{
						  p.getInventory().setItemInOffHand(newitem);
					  }
					  e.setCancelled(true);
					  return;
			  }else{
				// While that cooldown runs, this cancels the consume of any item that failed the
				// check above, not only potions.
				if(Cooldown.isInCooldown(p.getUniqueId(), "refillable")){
					e.setCancelled(true);
				}


				  return;

			  }
			  
			  
			  
		  }


	@EventHandler
	public void onKill(EntityDeathEvent e){


		// Only non-player deaths with a player as killer can roll a legendary drop.
		if(!(e.getEntity() instanceof Player) && e.getEntityType()!=null){
			if(e.getEntity().getKiller() instanceof Player) {

				Player p=e.getEntity().getKiller();
				// percentChance(.01) gives about a 1 in 100 chance per kill; the chosen legendary
				// is created at the death spot.
				if(percentChance(.01) && e.getEntity().isDead()){
					e.getEntity().getWorld().playEffect(e.getEntity().getLocation(),Effect.CHORUS_FLOWER_DEATH,10);
					e.getEntity().getWorld().playEffect(e.getEntity().getLocation(),Effect.ZOMBIE_INFECT,10);
					p.sendMessage(ChatColor.DARK_RED+"The darkness has subsided...... A NEW LEGENDARY POWER IS YOURS.");
					new Legendary(chooseRandomLegDrop(),e.getEntity().getLocation());



				}



			}

		}



	}

	@EventHandler
	public void onDamageEntity(EntityDamageByEntityEvent e){


		double unmod=e.getDamage();
		if(e.getDamager().getType() == EntityType.PLAYER){

			Player p=(Player) e.getDamager();

			// The sword bonus applies only to diamond swords that match the UltimateSword template
			// once durability is copied over.
			if(p.getItemInHand().getType()==Material.DIAMOND_SWORD){

				ItemStack UltimateSword=Legendary.LegendMasterList(Legendaries.UltimateSword);
				UltimateSword.setDurability(p.getItemInHand().getDurability());

				// On a 20 percent roll, health is taken straight from the target on top of the
				// event's own damage: a hit of 7 on a target at 20 health sets it to 6 before the
				// event damage applies.
				if(p.getItemInHand().isSimilar(UltimateSword)&& e.getEntity() instanceof LivingEntity && percentChance(.2)){


					LivingEntity ent= (LivingEntity) e.getEntity();

							// Health is set to 0 when twice the damage would take it below zero,
							// since setHealth is given no negative value.
							if(ent.getHealth()-(unmod*2.0)>=0){


								e.getEntity().getWorld().playEffect(e.getEntity().getLocation(),Effect.CHORUS_FLOWER_DEATH,10);
								e.getEntity().getWorld().playEffect(e.getEntity().getLocation(),Effect.ZOMBIE_INFECT,10);

								ent.setHealth(ent.getHealth()-(unmod*2.0));
							}else{


								e.getEntity().getWorld().playEffect(e.getEntity().getLocation(),Effect.CHORUS_FLOWER_DEATH,10);
								e.getEntity().getWorld().playEffect(e.getEntity().getLocation(),Effect.ZOMBIE_INFECT,10);
								ent.setHealth(0);
							}




				}

			}else if(p.getItemInHand().getType()!=Material.DIAMOND_AXE && LostScripture.isScripture(p.getItemInHand()) && e.getEntity() instanceof LivingEntity){
				// A scripture in hand cancels the hit and turns it into a spawn egg whose NBT "id"
				// is the victim's entity type id, the value onInteract reads back.
				e.setCancelled(true);
				ItemStack item=new ItemStack(Material.MONSTER_EGG);
				net.minecraft.server.v1_12_R1.ItemStack nms = CraftItemStack.asNMSCopy(item);

				NBTTagCompound tag=new NBTTagCompound();

				if(nms.getTag()!=null){
					tag=nms.getTag();

				}else{

					nms.setTag(new NBTTagCompound());
					nms.setTag(tag);


				}
				tag.setInt("id",e.getEntityType().getTypeId());
				ItemStack n = CraftItemStack.asCraftMirror(nms);
				ItemMeta m=n.getItemMeta();
				m.setDisplayName(ChatColor.RED+"Spawn "+ ChatColor.LIGHT_PURPLE+e.getEntityType());
				m.setLore(Arrays.asList(ChatColor.GOLD+"Created by Soul Stealer."));
				n.setItemMeta(m);
				// The victim is moved 100 blocks away on each axis and its health set to 0, then
				// the scripture in hand is replaced by the new egg.
				e.getEntity().teleport(p.getLocation().add(100,100,100));
				((Damageable) e.getEntity()).setHealth(0);
				p.getItemInHand().setAmount(0);
				p.getInventory().removeItem(p.getItemInHand());
				p.getInventory().addItem(n);
				p.updateInventory();
			}
		}


	}


  	@EventHandler
  	public void onBreak(BlockBreakEvent e){

		Player p = e.getPlayer();
		
		if(p.getItemInHand()!=null){
		


		// Each legendary template is given the held item's durability so that isSimilar compares
		// only the remaining traits.
		ItemStack DeathScythe= Legendary.LegendMasterList(Legendaries.DeathScythe);
		DeathScythe.setDurability(p.getItemInHand().getDurability());
		ItemStack pick= Legendary.LegendMasterList(Legendaries.PickaxeOfDestruction);
		pick.setDurability(p.getItemInHand().getDurability());
		ItemStack axe= Legendary.LegendMasterList(Legendaries.AxeOfDestruction);
		axe.setDurability(p.getItemInHand().getDurability());
		
		
		if(p.getItemInHand().isSimilar(pick)){
			
			// genSquare fills the static GeneratorManagers.genSquare map, so it must run before
			// the loop reads that map's locations.
			GeneratorManagers.genSquare(e.getBlock().getLocation(), 2);
			
			
			
			for(Location b:GeneratorManagers.genSquare.values()){

				// Only cobblestone, stone and ice around the broken block are broken, each costing
				// the pickaxe 1 durability.
				if(b.getBlock().getType()==Material.COBBLESTONE || b.getBlock().getType()==Material.STONE || b.getBlock().getType()==Material.ICE){
					b.getBlock().breakNaturally(p.getItemInHand());
					b.getWorld().playEffect(b, Effect.MOBSPAWNER_FLAMES, 20);
					b.getWorld().playEffect(b, Effect.CLICK2, 1);
					p.getItemInHand().setDurability((short) (p.getItemInHand().getDurability()+1));
					
				}
				
			}
			return;
			
			
		}else if(p.getItemInHand().isSimilar(axe)){
			
			GeneratorManagers.genSquare(e.getBlock().getLocation(), 3);
			
			
			
			for(Location b:GeneratorManagers.genSquare.values()){

				// Logs of either log type are broken, each costing the axe 25 durability.
				if(b.getBlock().getType()==Material.LOG || b.getBlock().getType()==Material.LOG_2){
					b.getBlock().breakNaturally(p.getItemInHand());
					b.getWorld().playEffect(b, Effect.MOBSPAWNER_FLAMES, 20);
					b.getWorld().playEffect(b, Effect.CLICK2, 1);
					p.getItemInHand().setDurability((short) (p.getItemInHand().getDurability()+25));
					
					
				}
				
			}
			return;
			
			
		}else if(p.getItemInHand().isSimilar(DeathScythe)){
			
			GeneratorManagers.genSquare(e.getBlock().getLocation(),6);
			
			
			
			for(Location b:GeneratorManagers.genSquare.values()){

				// Tools.isPlant decides which blocks the scythe cuts, each costing 25 durability.
				if(Tools.isPlant(b.getBlock())){
					b.getBlock().breakNaturally(p.getItemInHand());
					b.getWorld().playEffect(b, Effect.MOBSPAWNER_FLAMES, 20);
					b.getWorld().playEffect(b, Effect.CLICK2, 1);
					p.getItemInHand().setDurability((short) (p.getItemInHand().getDurability()+25));
					
					
				}
				
			}
			return;
			
			
		}
		
		}
		
	}


	/**
	 * Filled by CallAllLegendaries; an empty list makes chooseRandomLegDrop fail on get(0).
	 */
	public static ArrayList<Legendaries> legends=new ArrayList<>();
	public static Legendaries chooseRandomLegDrop(){

		// Math.random is below 1, so the index runs from 0 to size minus 1; with 4 entries a value
		// of 0.9 picks index 3.
		return legends.get((int) (Math.random()*legends.size()));

	}

	public static void CallAllLegendaries(){
		// Clearing first keeps repeated calls from adding the same legendaries twice.
		legends.clear();

		for(Legendaries l:Legendaries.values()){
			legends.add(l);
		}
	}
  	
  	
  	public static Boolean percentChance(double chance){
  		
  		
  		
  		// Math.random returns a value from 0 up to but not including 1, so a chance of 0.2 is true
  		// about 20 percent of the time and 1 or more is always true.
  		if(Math.random()<=chance){

  			return true;
  		}

  		return false;
  		
  	}
  	

}
