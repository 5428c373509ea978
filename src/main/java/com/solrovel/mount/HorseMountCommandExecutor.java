/*
 * Runs the /mount command. With no arguments it prints a hint, "?" lists prices from the horse.*
 * keys of config.yml, and "reload" lets operators reload that config. Mount words charge the
 * configured price through Vault and spawn a saddled horse at the player. They then record the
 * player in players.yml and seat them on the horse. The HorseMount listeners remove the horse
 * again later.
 */
package com.solrovel.mount;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;

public class HorseMountCommandExecutor implements CommandExecutor {
	private HorseMount plugin;
	private static final int RIFTDELAY = 5;

	public HorseMountCommandExecutor(HorseMount plugin) {
		this.plugin = plugin; 
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Null for the console. It is checked only after "?" and "reload", so those two work
		// without a player.
		Player player = sender instanceof Player ? ( Player ) sender : null;
		if (args.length == 0) {
			sender.sendMessage(ChatColor.GOLD + ".oOo.----------.[" + ChatColor.YELLOW + "Temporary Mount" + ChatColor.GOLD + "].----------.oOo.");
			sender.sendMessage(ChatColor.GOLD + "");
			sender.sendMessage(ChatColor.DARK_AQUA + " /mount " + ChatColor.AQUA + "?" + ChatColor.GRAY + " : for menu");
			return true;
		}
		if (args[0].equals("?")) {
			sender.sendMessage(ChatColor.GOLD + ".oOo.----------.[" + ChatColor.YELLOW + "Temporary Mount" + ChatColor.GOLD + "].----------.oOo.");
			sender.sendMessage(ChatColor.GOLD + "");
			// getInt shows 0 for a missing price key.
			sender.sendMessage(ChatColor.DARK_AQUA + " /mount" + ChatColor.AQUA + " horse "  + ChatColor.GRAY + ": $" + plugin.getConfig().getInt("horse.horse"));
			sender.sendMessage(ChatColor.DARK_AQUA + " /mount" + ChatColor.AQUA + " donkey | mule  " + ChatColor.GRAY + ":  $" + plugin.getConfig().getInt("horse.donkey"));
			sender.sendMessage(ChatColor.DARK_AQUA + " /mount" + ChatColor.AQUA + " zombie | skeleton "  + ChatColor.GRAY + ":  $" + plugin.getConfig().getInt("horse.zombie") + " | " + plugin.getConfig().getInt("horse.skeleton"));
			sender.sendMessage(ChatColor.GRAY + "(Temporary mount vanishes on Dismount)");
		}

		else if (args[0].equals("reload")) {
			if (args.length < 1)
				return true;

			if (!args[0].equalsIgnoreCase("reload"))
				return true;

			// Non-operators get false, which makes Bukkit print the command's usage text.
			if (sender.isOp()) {
				plugin.reloadConfig();
				plugin.msgPlayer(sender, "[Mount] Config reloaded ");
				return true;
			} else {
				return false;
			}
		}
		else if (player == null) {
			plugin.msgPlayer(sender, "Only players can mount.");
			return true;
		}
		else if (args[0].equals("horse")) {
			// /mount horse while in any vehicle only ejects the player and stops. Leaving a
			// temporary horse then triggers its removal in onVehicleExit.
			if(player.isInsideVehicle()) {
				Entity horse = player.getVehicle();
				horse.eject();
				return true;
			}
			if (!player.hasPermission("mount.horse")) {
				plugin.msgPlayer(sender, "rankUP to use this command!");
				return false;
			}
			// Appearance is read from players.default.* in config.yml and is the same for every
			// player. It is checked before the player is charged.
			String HorseVariant = (String) plugin.getConfig().get("players.default.variant");
			String HorseStyle = (String) plugin.getConfig().get("players.default.style");
			String HorseColor = (String) plugin.getConfig().get("players.default.color");
			String HorseArmor = (String) plugin.getConfig().get("players.default.armor");

			// A failed lookup is let through only for a style or color of "none", left unset.
			if ((plugin.mountVariants.get(HorseVariant) == null) || (plugin.mountStyles.get(HorseStyle) == null && !HorseStyle.equalsIgnoreCase("none"))
					|| (plugin.mountColors.get(HorseColor) == null && !HorseColor.equalsIgnoreCase("none"))) {
				plugin.msgPlayer(sender, "Mount does not exist.");
				return false;
			}

	        // A price of 0 or a missing key skips the economy, so a free mount needs no Vault.
	        // Example: horse.horse set to 50 checks for a balance of at least 50, then withdraws
	        // 50.
	        if ( plugin.getConfig().getInt("horse." + args[0]) != 0) {
					if (!plugin.hasMoney(player, plugin.getConfig().getInt("horse." + args[0])) ) {
						return false;
					} else {
					EconomyResponse response = HorseMount.economy.withdrawPlayer(player.getName(), plugin.getConfig().getInt("horse." + args[0]));
					// A null or failed withdrawal returns before anything is spawned.
					if (response == null || !response.transactionSuccess()) {
						return false;
					}
					player.sendMessage(ChatColor.GREEN + "$" + plugin.getConfig().getInt("horse." + args[0]) + " has been taken from your balance!");
					} 
			}
			World world = player.getWorld();
			Location TargetLocation = player.getLocation();
			Horse horse = (Horse) world.spawnEntity(TargetLocation, EntityType.HORSE);
			HorseInventory inv = horse.getInventory();
			// Style and color are set only when they are not "none", which leaves the spawned
			// horse's own appearance.
			horse.setVariant(plugin.mountVariants.get(HorseVariant));
			if (!HorseStyle.equalsIgnoreCase("none")) horse.setStyle(plugin.mountStyles.get(HorseStyle));
			if (!HorseColor.equalsIgnoreCase("none")) horse.setColor(plugin.mountColors.get(HorseColor));
			inv.setSaddle(new ItemStack(Material.SADDLE, 1));
			
			

			// Armor is added only to the "horse" variant, and only when the player has
			// horsemount.armor.<armor>. Only a key of mountArmor adds armor.
			if (HorseVariant.equalsIgnoreCase("horse")) {
				if (plugin.mountArmor.containsKey(HorseArmor)) {
					if (player.hasPermission("horsemount.armor." + HorseArmor)) {
						inv.setArmor(new ItemStack(plugin.mountArmor.get(HorseArmor), 1));
					}
				}
			}
			// Any key under the sender's name marks them as a temporary rider for onFile. It is
			// saved at once so the file matches memory.
			plugin.getPlayerConfig().set(sender.getName() + ".mounted", "true");
			plugin.savePlayerConfig();
			horse.setVariant(plugin.mountVariants.get(HorseVariant));
			if (!HorseStyle.equalsIgnoreCase("none")) horse.setStyle(plugin.mountStyles.get(HorseStyle));
			if (!HorseColor.equalsIgnoreCase("none")) horse.setColor(plugin.mountColors.get(HorseColor));
			inv.setSaddle(new ItemStack(Material.SADDLE, 1));
			player.playEffect(player.getLocation(), Effect.SMOKE, 0);
			// setOwner makes the player the horse's tamer, and setPassenger seats them on it.
			horse.setOwner(player);
			horse.setPassenger(player);
			plugin.msgPlayer(sender, "Summoned Temporary Mount");
				return true;

		} else if (args[0].equals("donkey") || args[0].equals("mule") || args[0].equals("zombie") || args[0].equals("skeleton")) {
			// Unlike the horse branch, a player already riding anything is refused here.
			if(player.isInsideVehicle()) {
				plugin.msgPlayer(sender, "You are mounted.");
				return false;
			}
			if (!player.hasPermission("mount.vip")) {
				plugin.msgPlayer(sender, "rankUP to use this command!");	
				return false;
			}
	        // Same charge path as the horse branch, reading the price from horse.<word>.
	        if ( plugin.getConfig().getInt("horse." + args[0]) != 0) {
				if (!plugin.hasMoney(player, plugin.getConfig().getInt("horse." + args[0])) ) {
					return false;
				} else {
				EconomyResponse response = HorseMount.economy.withdrawPlayer(player.getName(), plugin.getConfig().getInt("horse." + args[0]));
				if (response == null || !response.transactionSuccess()) {
					return false;
				}
				player.sendMessage(ChatColor.GREEN + "$" + plugin.getConfig().getInt("horse." + args[0]) + " has been taken from your balance!");
				} 
			}
			World world = player.getWorld();
			Location TargetLocation = player.getLocation();
			// The variant comes straight from the command word. All four accepted words are keys
			// of mountVariants.
			String HorseVariant = args[0]; 
			String HorseStyle = (String) plugin.getConfig().get("players.default.style");
			String HorseColor = (String) plugin.getConfig().get("players.default.color");
			
			Horse horse = (Horse) world.spawnEntity(TargetLocation, EntityType.HORSE);
			HorseInventory inv = horse.getInventory();
			// Only the variant and saddle are set on this horse; armor is never added.
			horse.setVariant(plugin.mountVariants.get(HorseVariant));
			inv.setSaddle(new ItemStack(Material.SADDLE, 1));
			// The entry is recorded the same way as in the horse branch, so the same listeners
			// apply.
			plugin.getPlayerConfig().set(sender.getName() + ".mounted", "true");
			plugin.savePlayerConfig();
			player.playEffect(player.getLocation(), Effect.SMOKE, 0);
			horse.setOwner(player);
			horse.setPassenger(player);
			return true;
			
		}
		// Any other word returns false, so Bukkit prints the usage text.
		return false;
	}

	 private void getFirework()
	 {
	 		FireworkEffect.builder().trail(true).flicker(true).withColor(Color.BLUE).with(FireworkEffect.Type.BALL_LARGE).build();
	 }
}
