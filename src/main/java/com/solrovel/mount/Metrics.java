/*
 * Reads PluginMetrics/config.yml one level above the plug-in's data folder, fills in the opt-out
 * and url defaults and saves the file back at construction, which start relies on. Unless opted
 * out, start then runs postPlugin on a timer thread, once at once and then every fifteen minutes.
 * Each run posts the plug-in's name and version as a URL-encoded form to that url.
 */
package com.solrovel.mount;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Posts the plugin's name and version to the url in plugins/PluginMetrics/config.yml, unless
 * opt-out is true there.
 */
public class Metrics {
	/**
	 * 15 × 60 × 1000 = 900000 ms between posts.
	 */
	private static final long PING_INTERVAL = 15 * 60 * 1000L;
	private final JavaPlugin plugin;
	private final YamlConfiguration configuration;

	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
		File configurationFile = new File(plugin.getDataFolder().getParentFile(), "PluginMetrics/config.yml");
		configuration = YamlConfiguration.loadConfiguration(configurationFile);
		YamlConfiguration defaults = new YamlConfiguration();
		defaults.set("opt-out", false);
		defaults.set("url", "http://localhost:8125/");
		configuration.setDefaults(defaults);
		configuration.options().copyDefaults(true);
		configuration.save(configurationFile);
	}

	// Posts on a daemon thread, so that the server is never held up.
	public boolean start() {
		if (Boolean.TRUE.equals(configuration.get("opt-out"))) {
			return false;
		}
		// A delay of 0 sends the first post right away, and each call to start begins another
		// timer.
		new Timer("Mount Metrics", true).scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {
					postPlugin();
				} catch (IOException e) {
					// A failed post is dropped; the next one goes on time.
				}
			}
		}, 0, PING_INTERVAL);
		return true;
	}

	private void postPlugin() throws IOException {
		String data = "plugin=" + URLEncoder.encode(plugin.getDescription().getName(), "UTF-8")
				+ "&version=" + URLEncoder.encode(plugin.getDescription().getVersion(), "UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL((String) configuration.get("url")).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(data.getBytes("UTF-8"));
		}
		// Fetching the status completes the exchange, and the reply body is never read.
		connection.getResponseCode();
		connection.disconnect();
	}
}
