/*
 * A Bukkit plugin that lends players temporary horse mounts and tracks who is riding one in
 * players.yml. onEnable builds lookup maps from config words to horse variants, styles, colors and
 * armor items, registers the listeners and the /mount executor, and hooks a Vault economy when one
 * is present. Any entry under a player's name in players.yml marks them as a temporary rider. The
 * listeners use that mark to remove the horse on dismount or a lethal hit, and to block edits of
 * its saddle and armor. players.yml is loaded lazily by getPlayerConfig and written by
 * savePlayerConfig, which does nothing until it has been loaded.
 */
package com.solrovel.mount;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class HorseMount extends JavaPlugin implements Listener
{
    /**
     * Both stay null until reloadPlayerConfig runs; savePlayerConfig checks them to skip saving a
     * file that was never read.
     */
    private File playerConfigFile = null;
    private FileConfiguration playerConfig = null;
    static String dataFolder;
    /**
     * Keys are the lower-case words used in config.yml and commands; HashMap lookups are
     * case-sensitive, so "Horse" finds nothing.
     */
    public Map<String, Horse.Variant> mountVariants;
    public Map<String, Horse.Style> mountStyles;
    public Map<String, Horse.Color> mountColors;
    public Map<String, Material> mountArmor;
    public boolean DisableItemDrops;

    /**
     * Set only by setupEconomy and left null when no Vault Economy provider is registered.
     */
    public static Economy economy = null;

    @Override
    public void onDisable()
    {
		// Writes the current rider entries back to players.yml; it is skipped if the file was
		// never loaded.
		savePlayerConfig();
        System.out.println("[Mount]: Disabled");
    }

    @Override
    public void onEnable() // When plugin is enabled
    {

    	// A metrics failure is only printed, so enabling carries on.
    	try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			System.out.println("[Mount] Error Submitting stats!");
		}

		PluginManager pm = getServer().getPluginManager();
    	// Registering this instance as the listener activates its @EventHandler methods.
    	pm.registerEvents(this, this);


        mountVariants = new HashMap<String, Horse.Variant>();
        mountVariants.put("horse", Horse.Variant.HORSE);
        mountVariants.put("mule", Horse.Variant.MULE);
        mountVariants.put("donkey", Horse.Variant.DONKEY);
        mountVariants.put("skeleton", Horse.Variant.SKELETON_HORSE);
        mountVariants.put("zombie", Horse.Variant.UNDEAD_HORSE);

        mountStyles = new HashMap<String, Horse.Style>();
        mountStyles.put("default", Horse.Style.NONE);
        mountStyles.put("white", Horse.Style.WHITE);
        mountStyles.put("whitefield", Horse.Style.WHITEFIELD);
        mountStyles.put("whitedots", Horse.Style.WHITE_DOTS);
        mountStyles.put("blackdots", Horse.Style.BLACK_DOTS);

        mountColors = new HashMap<String, Horse.Color>();
        mountColors.put("white", Horse.Color.WHITE);
        mountColors.put("creamy", Horse.Color.CREAMY);
        mountColors.put("chestnut", Horse.Color.CHESTNUT);
        mountColors.put("brown", Horse.Color.BROWN);
        mountColors.put("black", Horse.Color.BLACK);
        mountColors.put("gray", Horse.Color.GRAY);
        mountColors.put("darkbrown", Horse.Color.DARK_BROWN);

        mountArmor = new HashMap<String, Material>();
        mountArmor.put("iron", Material.IRON_BARDING);
        mountArmor.put("gold", Material.GOLD_BARDING);
        mountArmor.put("diamond", Material.DIAMOND_BARDING);


        // The executor keeps this instance and reads the maps, configs and economy from it each
        // time a command runs.
        getCommand("mount").setExecutor(new HorseMountCommandExecutor(this));

        // saveDefaultConfig writes the bundled config.yml only when none exists. getPlayerConfig
        // then loads players.yml, and copyDefaults makes the next save write out the bundled
        // players.yml defaults.
        saveDefaultConfig();
        getPlayerConfig().options().copyDefaults(true);
        savePlayerConfig();

        // The provider name is read only when setupEconomy returned true, so economy is non-null
        // there.
        if (setupEconomy()) {
            System.out.println("[Mount]: Vault linked " + HorseMount.economy.getName());
        } else {
            System.out.println("[Mount]: no Vault found");
        }
        System.out.println("[Mount]: Enabled");
    }

	public void msgPlayer(CommandSender sender, String message) {
		// Example: message "hi" is shown as "[Mount] hi", with a gold and yellow tag and gray
		// text.
		sender.sendMessage(ChatColor.GOLD +"[" + ChatColor.YELLOW +"Mount" + ChatColor.GOLD + "]" + ChatColor.GRAY  + ' ' + message);
	} 

    @EventHandler(ignoreCancelled = true)
    public void onHorseDamage(EntityDamageEvent event) {
    	// Any ridden horse takes 0 damage without the event being cancelled. onEntityDamage below
    	// receives the same event.
    	if (event.getEntityType() != EntityType.HORSE)return;
    	if(event.getEntity().getPassenger() != null) {
    		event.setDamage(0D);
    	}

    }

	// Remove the horse a player is riding when they enter another vehicle
    @EventHandler
    public void onVehicleEnter(VehicleEnterEvent event) {
		// Only players are handled; other entities entering vehicles are ignored.
		if (!(event.getEntered() instanceof Player)) return;
		Player player = (Player)event.getEntered();
        // The player is still on the old vehicle while this event runs. Any horse they sit on is
        // removed, whether or not it is a temporary mount.
        if (player.getVehicle() instanceof Horse) {
            player.getVehicle().remove();
		msgPlayer(player, "removed due to vehicle change.");
        }
    }

    @EventHandler
    public void onVehicleExit(VehicleExitEvent event) {
        if(event.getVehicle() instanceof Horse) {
        	final Player player = (Player) event.getExited();
            // Only riders listed in players.yml lose the horse. Their entry is cleared and saved,
            // so onFile is false for them afterwards.
            if (onFile(player)) {
            	event.getVehicle().remove();
            	msgPlayer(player, "Temporary mount removed");
                getPlayerConfig().set(player.getName(), null);
                savePlayerConfig();
            }
        }
    }

    // Prevent the moving of the saddle or armor
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getInventory() instanceof HorseInventory) {
            // getSlot is the index inside the clicked inventory, so the player's hotbar also
            // reports 0–8. Excluding QUICKBAR leaves the horse's own slots, such as saddle (0) and
            // armor (1).
            if (event.getSlotType() != InventoryType.SlotType.QUICKBAR && event.getSlot() < 9) {
                Player player = (Player) event.getWhoClicked();
                if (getPlayerConfig().contains(player.getName())) {
                	msgPlayer(player, "Cannot move this while on Temp Mount");
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onEntityDamage(EntityDamageEvent event) {
    	// A damaged temporary mount (its rider is in players.yml) is removed and the damage is cancelled.
    	if(event.getEntityType() == EntityType.HORSE && event.getEntity().getPassenger() instanceof Player && onFile((Player) event.getEntity().getPassenger())) {
    		event.setCancelled(true);
    		event.getEntity().remove();
    	}
    	if(event.getEntityType() == EntityType.PLAYER) {
    		
        	// For a listed rider on a horse, a hit at least as large as current health removes the
        	// horse. For example, 20 damage at 20 health removes it, while 19.5 does not. The
        	// damage itself is left unchanged.
        	if (event.getEntity().getVehicle() instanceof Horse && onFile((Player) event.getEntity())) {
        		final Damageable p = (Damageable) event.getEntity();
    		if(event.getDamage() >= p.getHealth())
    		{
    			event.getEntity().getVehicle().remove();
    		}
    		}
    	} 
    

    }

	/**
	 * Returns false at once when no plugin named Vault is loaded. Otherwise it returns true only
	 * if an Economy service is registered.
	 */
	private Boolean setupEconomy() {
        Plugin vault = getServer().getPluginManager().getPlugin("Vault");
        if (vault == null) {
            return false;
        }

        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }

        return (economy != null);
    }

    public FileConfiguration getPlayerConfig() {
        // Loads players.yml on first use, so callers never see a null configuration.
        if (playerConfig == null) {
            reloadPlayerConfig();
        }

        return playerConfig;
    }

    public void reloadPlayerConfig() {
        if (playerConfigFile == null) {
            // The path <data folder>/Players/players.yml is fixed on the first call and reused by
            // later reloads and saves.
            playerConfigFile = new File(this.getDataFolder() + "/Players", "players.yml");

        }
        // Each reload replaces the in-memory configuration with the file's contents; a missing
        // file yields an empty configuration.
        playerConfig = YamlConfiguration.loadConfiguration(playerConfigFile);
        final InputStream defConfigStream = this.getResource("players.yml");

        if (defConfigStream != null) {

            final YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            playerConfig.setDefaults(defConfig);
        }
    }

    public void savePlayerConfig() {
        // Skips saving when nothing was loaded, for example on a disable before any access.
        if (playerConfig == null || playerConfigFile == null) {
            return;
        }
        try {
            getPlayerConfig().save(playerConfigFile);
        } catch (IOException ex) {
            this.getLogger().log(Level.SEVERE, "could not save" + this.playerConfigFile, ex);
        }
    }

    /**
     * A balance equal to the price is enough. For example, balance 100 and price 100 returns
     * true. The player is told here when it is not.
     */
    public boolean hasMoney(Player player, double price) {
        // The balance is looked up by player name, not by the player object.
        if (HorseMount.economy.getBalance(player.getName()) < price) {
			player.sendMessage(ChatColor.DARK_RED + "You do not have enough money.");
        	return false;
        }
        return true;
    }

/**
 * Any key under the player's name counts. The command's "<name>.mounted" makes this true, and
 * setting the name to null makes it false.
 */
public boolean onFile(Player player) {
if(getPlayerConfig().contains(player.getName()))
return true;
else
return false;
}
}
