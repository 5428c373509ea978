// Stand-in for Bukkit's Server: its plugins folder, one world, and the plug-ins' commands and services.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.plugin.*;

public class Server {
	public final File pluginsFolder;
	public final World world = new World(this);
	public final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final ServicesManager servicesManager = new ServicesManager();

	public Server(File folder) { pluginsFolder = new File(folder, "plugins"); }
	public PluginManager getPluginManager() { return pluginManager; }
	public ServicesManager getServicesManager() { return servicesManager; }

	public void dispatchCommand(CommandSender sender, String line) {
		// Strips the first character, whereas Bukkit's dispatchCommand expects no slash and
		// returns whether the command was found.
		String[] words = line.substring(1).trim().split(" +");
		Command command = commands.get(words[0]);
		if (command == null) sender.sendMessage("Unknown command.");
		else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
