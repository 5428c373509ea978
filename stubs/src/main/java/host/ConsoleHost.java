// Stand-in host: starts the stand-in server with Vault, loads the plug-in, and lets a person act as its one player.
package host;

import java.io.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.vehicle.VehicleEnterEvent;

public class ConsoleHost {
	/** The server console: an operator whose messages are printed. */
	static final CommandSender CONSOLE = new CommandSender() {
		// Messages are printed with their colour codes left in, unlike Bukkit's console, which
		// renders or strips them.
		public void sendMessage(String message) { System.out.println(message); }
		public String getName() { return "CONSOLE"; }
		public boolean isOp() { return true; }
	};

	public static Player start(File folder, File plugin) throws Exception {
		Server server = new Server(folder);
		server.getPluginManager().addPlugin(() -> "Vault");
		server.getServicesManager().register(Economy.class, new Economy());
		server.getPluginManager().loadPlugin(plugin);
		return new Player("Steve", new Location(server.world));
	}

	public static void main(String[] args) throws Exception {
		Player player = start(new File("server"), new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) act(player, line.trim());
		player.getWorld().server.getPluginManager().disablePlugins();
	}

	public static void act(Player player, String line) {
		Server server = player.getWorld().server;
		Economy economy = server.getServicesManager().getRegistration(Economy.class).getProvider();
		Entity vehicle = player.getVehicle();
		String[] words = (line + " 0").split(" +");
		double amount = words[1].matches("[0-9.]+") ? Double.parseDouble(words[1]) : 0;
		if (line.startsWith("/")) server.dispatchCommand(player, line);
		else if (words[0].equals("console")) server.dispatchCommand(CONSOLE, line.substring(8));
		else if (line.equals("op")) player.op = true;
		else if (words[0].equals("perm")) player.permissions.add(words[1]);
		else if (words[0].equals("money")) economy.depositPlayer(player.getName(), amount);
		else if (words[0].equals("hurt")) player.damage(amount);
		else if (line.equals("ride")) {
			Horse horse = new Horse(player.getLocation());
			server.getPluginManager().callEvent(new VehicleEnterEvent(player));
			// The horse takes the player as rider even when a listener cancels the event, unlike
			// Bukkit, where a cancelled VehicleEnterEvent keeps the player from mounting.
			horse.setPassenger(player);
		} else if (line.equals("status")) {
			Horse horse = vehicle instanceof Horse ? (Horse) vehicle : null;
			System.out.println("health " + player.health + ", balance " + economy.getBalance(player.getName()) + ", vehicle "
					+ (horse == null ? vehicle : horse.variant + " " + horse.style + " " + horse.color + " saddle "
					+ horse.inventory.saddle + " armour " + horse.inventory.armor + " owner " + (horse.owner == null ? null : horse.owner.getName()))
					+ ", horses in the world " + server.world.entities.stream().filter(e -> e instanceof Horse).count());
		} else if (line.equals("dismount") && vehicle != null) vehicle.eject();
		else if (words[0].equals("hurthorse") && vehicle != null) vehicle.damage(amount);
		else if (words[0].equals("click") && vehicle instanceof Horse) {
			InventoryClickEvent event = new InventoryClickEvent(((Horse) vehicle).inventory,
					line.endsWith(" quickbar") ? SlotType.QUICKBAR : SlotType.CONTAINER, (int) amount, player);
			server.getPluginManager().callEvent(event);
			System.out.println(event.isCancelled() ? "click cancelled" : "click went through");
		} else System.out.println("No such action, or no vehicle for it: " + line);
	}
}
