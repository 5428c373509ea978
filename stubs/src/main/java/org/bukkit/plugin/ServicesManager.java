// Stand-in for Bukkit's ServicesManager: one provider a service.
package org.bukkit.plugin;

import java.util.*;

@SuppressWarnings("unchecked")
public class ServicesManager {
	private final Map<Class<?>, RegisteredServiceProvider<?>> providers = new HashMap<>();

	/**
	 * Bukkit's register also takes a plugin and a priority.
	 */
	public <T> void register(Class<T> service, T provider) { providers.put(service, new RegisteredServiceProvider<>(provider)); }
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) { return (RegisteredServiceProvider<T>) providers.get(service); }
}
