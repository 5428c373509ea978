// Stand-in for Bukkit's World: the entities of one server; horses are all it spawns.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;

public class World {
	public final Server server;
	public final List<Entity> entities = new ArrayList<>();

	public World(Server server) { this.server = server; }

	public Entity spawnEntity(Location location, EntityType type) { return new Horse(location); }
}
