// Stand-in for Bukkit's PluginDescriptionFile: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {
	public final YamlConfiguration yaml;

	public PluginDescriptionFile(InputStream in) { yaml = YamlConfiguration.loadConfiguration(in); }
	public String getName() { return (String) yaml.get("name"); }
	/**
	 * No version gives "null", while Bukkit rejects that.
	 */
	public String getVersion() { return String.valueOf(yaml.get("version")); }
}
