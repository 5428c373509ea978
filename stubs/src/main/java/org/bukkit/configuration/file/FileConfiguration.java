// Stand-in for Bukkit's FileConfiguration: nested maps under dotted paths, with defaults, saved as YAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.*;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private boolean copyDefaults;

	public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }
	/**
	 * Returns the configuration itself, while Bukkit's options() returns a separate
	 * FileConfigurationOptions.
	 */
	public FileConfiguration options() { return this; }

	/** With true, save also writes the defaults' top-level keys that the values lack. */
	public void copyDefaults(boolean value) { copyDefaults = value; }

	public Object get(String path) {
		Object value = root;
		// A section comes back as a Map here, not as a ConfigurationSection as in Bukkit.
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean contains(String path) { return get(path) != null; }

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException {
		if (copyDefaults && defaults != null) for (String key : defaults.root.keySet()) root.putIfAbsent(key, defaults.root.get(key));
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(root, writer);
		}
	}
}
