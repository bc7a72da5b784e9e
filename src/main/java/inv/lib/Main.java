/*
 * Plugin entry point. On enable it sets the static plugin reference, builds the legendary, effect
 * and curse registries, and constructs the inventory and firework managers. It then registers the
 * interaction listener and four armour-slot listeners, and starts a Checker task on the main
 * thread every 20 ticks. onCommand handles two player-only commands. genSphere draws a square or
 * helix of blocks, or a delayed particle square, around the player. leg spawns or lists
 * legendaries, shows help, or hands out a scripture or curse. isNumeric is the integer check
 * genSphere uses to validate its arguments.
 */
package inv.lib;

import inv.lib.Listeners.BootsListener;
import inv.lib.Listeners.ChestPlateListener;
import inv.lib.Listeners.HelmetListener;
import inv.lib.Listeners.LeggingsListener;
import inv.rpg.Checker;
import inv.rpg.Curse;
import inv.rpg.Effects;
import inv.rpg.Legendaries;
import inv.rpg.Legendary;
import inv.rpg.LostScripture;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin {

	/**
	 * Set in onEnable, so it stays null until the server enables the plugin.
	 */
	public static Main plugin;
	@Override
	public void onEnable() {
		plugin = this;
		// These calls run before any listener or the Checker task is registered, so their setup is
		// in place before the first event or tick arrives.
		InteractManager.CallAllLegendaries();
		Effects.getAllEffects();
		Curse.getAllCurses();
		// Constructed only for its side effect: the constructor writes the loaded inventories file
		// back to disk.
		new InventoryManager(this);
		new FireworkManager(this);
		this.getServer().getPluginManager().registerEvents(new InteractManager(), this);
		this.getServer().getPluginManager().registerEvents(new ChestPlateListener(), this);
		this.getServer().getPluginManager().registerEvents(new HelmetListener(), this);
		this.getServer().getPluginManager().registerEvents(new LeggingsListener(), this);
		this.getServer().getPluginManager().registerEvents(new BootsListener(), this);
		// ----___BukkitScheduler Section___----
		BukkitScheduler bs = this.getServer().getScheduler();
		// The first run has no delay, then it repeats every 20 ticks, about once a second at the
		// normal tick rate.
		bs.scheduleSyncRepeatingTask(this, new Checker(this), 0L, 20L);
	}

	/**
	 * Always returns true, so Bukkit never echoes usage text. Console and other non-player senders
	 * get no reply at all.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {

		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("genSphere")) {

				// A single numeric argument draws a square of that radius at the player's
				// position.
				if (args.length == 1) {
					if (isNumeric(args[0])) {
						int radius = Integer.valueOf(args[0]);
						GeneratorManagers.genSquare(player.getLocation(), radius);
						player.sendMessage(ChatColor.DARK_BLUE + "Set: " + radius);
					} else {
						player.sendMessage(ChatColor.RED + "That's not a valid command.");
					}
				} else if (args.length >= 2) {

					// With two or more arguments, the second is tried in turn as a numeric
					// material id, a material name, then a particle effect name. Any further
					// arguments are ignored.
					if (isNumeric(args[0])) {
						if (isNumeric(args[1])) {
							if (Material.getMaterial(Integer.valueOf(args[1])) != null) {
								int radius = Integer.valueOf(args[0]);
								GeneratorManagers.genHelix(radius, player.getLocation(), Material.getMaterial(Integer.valueOf(args[1])), true);
								player.sendMessage(ChatColor.DARK_BLUE + "Helix: " + radius);
							} else {
								player.sendMessage(ChatColor.RED + "Something wrong happened.");
							}
						} else if (Material.getMaterial(args[1].toUpperCase()) != null) {
							// Upper-casing the argument lets lowercase input match the Material
							// enum names.
							int radius = Integer.valueOf(args[0]);
							GeneratorManagers.genHelix(radius, player.getLocation(), Material.getMaterial(args[1].toUpperCase()), true);
							player.sendMessage(ChatColor.DARK_BLUE + "Helix2: " + radius);
						}
						else if (ParticleEffectManager.fromName(args[1]) != null && isNumeric(args[0])) {
							player.sendMessage(ChatColor.DARK_BLUE + "Set: " + ParticleEffectManager.fromName(args[1]));
							final ParticleEffectManager effect = ParticleEffectManager.fromName(args[1]);
							// An unsupported effect still gets the Set message but draws nothing.
							// A supported one is drawn after a 20-tick delay on the main thread.
							if (effect.isSupported()) {
								new BukkitRunnable() {
									@Override
									public void run() {
										// args and player are captured from the enclosing call,
										// and the radius is parsed again when the task runs.
										GeneratorManagers.genSquare(Integer.valueOf(args[0]), player.getLocation(),  1, 1, 1, 20, 10, 100, effect);
									}
								}.runTaskLater(Main.this , 20L);
							}
						} else {
							player.sendMessage(ChatColor.RED + "Something wrong happened.");
						}
					} else {
						player.sendMessage(ChatColor.RED + "That's not a number.");
					}
				} else {
					player.sendMessage(ChatColor.RED + "That's not a valid command.");
				}

			} else if (cmd.getName().equalsIgnoreCase("leg")) {
				// Exactly one argument is accepted. Legendary names are tried before the keywords,
				// so a legendary whose name equals a keyword takes precedence.
				if (args.length == 1) {
					if (Legendaries.FromName(args[0]) != null) {
						Legendaries legendary = Legendaries.FromName(args[0]);
						player.sendMessage(ChatColor.GREEN + "["+ChatColor.YELLOW+"+"+ChatColor.GREEN+"] " + ChatColor.YELLOW + "Spawned " + ChatColor.DARK_RED +ChatColor.BOLD+ legendary+ChatColor.RESET + ChatColor.YELLOW + " for you. "+ChatColor.GREEN + "["+ChatColor.YELLOW + "+"+ChatColor.GREEN + "]");
						new Legendary(legendary, player.getLocation());
					} else if (args[0].equalsIgnoreCase("random")) {
						new Legendary(InteractManager.chooseRandomLegDrop(), player.getLocation());
						player.sendMessage(ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] " + ChatColor.YELLOW + "Spawned a random legendary for you. " + ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] ");
					} else if (args[0].equalsIgnoreCase("List")) {
						for (Legendaries l : Legendaries.values()){
							// Builds a display name by removing the º sign, digits, spaces,
							// apostrophes, underscores and the kkk sequence, then any colour
							// codes.
							String format = ChatColor.stripColor(l.toString().replaceAll("º", "").replaceAll("[0-9]", "").replaceAll(" ", "").replaceAll("'", "").replaceAll("_", "").replaceAll("kkk", ""));
							player.sendMessage(ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] " + ChatColor.RED + format+ChatColor.GREEN + " [" + ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] ");
						}
					}else if(args[0].equalsIgnoreCase("About") || args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?") ){
						player.sendMessage(ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] " + ChatColor.RED+"--------Help------- "+ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] ");
						player.sendMessage(ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] " + ChatColor.RED+"/leg <Legendary/Random/Help>");
						player.sendMessage(ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] " + ChatColor.RED+"/leg <List> Gives you all the available legendaries. ");
						player.sendMessage(ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] " + ChatColor.RED+"/leg <Description> Coming Soon!");				
						player.sendMessage(ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] " + ChatColor.RED+"/leg </Help/About/?> Get back on this page");
						player.sendMessage(ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] " + ChatColor.RED+"/leg <Request> Request a legendary. Coming Soon!");
						player.sendMessage(ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] " + ChatColor.RED+"Version: running - 1.2.1 (Axe Update)"+ChatColor.GREEN + " ["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] ");
						player.sendMessage(ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] " + ChatColor.RED+"Author: Jordan Pell (NightQuill)"+ChatColor.GREEN + " ["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] ");
					}else if(args[0].equalsIgnoreCase("backpack")){
						player.sendMessage("This command is coming soon.");
					}else if(args[0].equalsIgnoreCase("LostScripture")){
						// If no effect is available, nothing is given and no message is sent.
						if(Effects.getRandomEffects() != null){
							LostScripture scripture = new LostScripture(Effects.getRandomEffects(), 2.5);
							ItemStack scriptureItem = scripture.createScripture();
							player.getInventory().addItem(scriptureItem); // add's a scripture to player. 
							player.sendMessage(ChatColor.YELLOW+"You received a new scripture.");
						}
					}else if(args[0].equalsIgnoreCase("Curse")){
						if(Curse.getRandomCurse() != null){ // check if there is a curse to give
							LostScripture.playOutCurse(Curse.getRandomCurse(), player);
						}else{
							player.sendMessage(ChatColor.DARK_RED+"Something went wrong.");
						}
					}else{
						player.sendMessage(ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] " + ChatColor.RED+"Didn't recognize that legendary... "+ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] ");
					}
				} else {
					// Reached with zero arguments or more than one.
					player.sendMessage(ChatColor.GREEN + "["+ChatColor.YELLOW+"+Legs+"+ChatColor.GREEN+"] " + ChatColor.YELLOW + "/Leg <random/LegendaryName>. "+ ChatColor.GREEN + "["+ChatColor.YELLOW + "+Legs+"+ChatColor.GREEN + "] ");
				}
			}
		}

		return true;
	}

	/**
	 * True only for text that parses as a 32-bit int. Null, decimals and out-of-range values such
	 * as 3000000000 all return false.
	 */
	public static boolean isNumeric(String value) {
		try {
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
}
