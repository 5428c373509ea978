// Stand-in for Bukkit's JavaPlugin: a plug-in's server, data folder, jar resources and config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

/**
 * Holds what init passes in and loads config.yml lazily, with the jar's copy as defaults.
 */
public class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private URLClassLoader loader;
	private FileConfiguration config;

	public void init(Server server, PluginDescriptionFile description, URLClassLoader loader) {
		this.server = server;
		this.description = description;
		this.loader = loader;
	}

	public void onEnable() {
	}

	@Override
	public String getName() { return description.getName(); }
	public PluginDescriptionFile getDescription() { return description; }
	public Server getServer() { return server; }
	public File getDataFolder() { return new File(server.pluginsFolder, getName()); }
	public Logger getLogger() { return Logger.getLogger(getName()); }
	/**
	 * Returns any server command by that name, unlike Bukkit, which gives null when another
	 * plug-in owns it.
	 */
	public Command getCommand(String name) { return server.commands.get(name); }

	public InputStream getResource(String name) {
		URL url = loader.findResource(name);
		try {
			return url == null ? null : url.openStream();
		} catch (IOException e) {
			return null;
		}
	}

	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		file.getParentFile().mkdirs();
		if (!file.exists()) try (InputStream in = getResource("config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		InputStream defaults = getResource("config.yml");
		if (defaults != null) config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
	}
}
