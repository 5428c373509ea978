// Stand-in for Bukkit's PluginManager: loads plug-ins and calls their event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public PluginManager(Server server) { this.server = server; }

	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.yaml.get("main")).newInstance();
		plugin.init(server, description, loader);
		for (Object name : ((Map<?, ?>) description.yaml.get("commands")).keySet()) {
			server.commands.put((String) name, new Command((String) description.yaml.get("commands." + name + ".usage")));
		}
		addPlugin(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void addPlugin(Plugin plugin) { plugins.put(plugin.getName(), plugin); }
	public Plugin getPlugin(String name) { return plugins.get(name); }
	/**
	 * The plugin argument is ignored.
	 */
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

	public void disablePlugins() {
		for (Plugin plugin : plugins.values()) plugin.onDisable();
	}

	public void callEvent(Event event) {
		try {
			for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) {
				EventHandler handler = method.getAnnotation(EventHandler.class);
				// Handlers run unordered, not by EventPriority as in Bukkit.
				if (handler != null && method.getParameterTypes()[0].isInstance(event) && !(handler.ignoreCancelled() && event.isCancelled())) {
					method.invoke(listener, event);
				}
			}
		} catch (ReflectiveOperationException e) {
			// A handler's exception ends the call here, while Bukkit logs it and goes on.
			throw new IllegalStateException(e);
		}
	}
}
