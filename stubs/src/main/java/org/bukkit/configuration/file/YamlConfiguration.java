// Stand-in for Bukkit's YamlConfiguration: a FileConfiguration read from YAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			return loadConfiguration(in);
		} catch (IOException e) {
			// An unreadable file gives an empty configuration, as in Bukkit, but nothing is logged
			// here.
			return new YamlConfiguration();
		}
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration configuration = new YamlConfiguration();
		Object values = new Yaml().load(in);
		if (values instanceof Map) configuration.root = (Map<String, Object>) values;
		return configuration;
	}
}
