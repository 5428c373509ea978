// Stand-in for Bukkit's Material: the items the plug-in puts on a horse.
package org.bukkit;

public enum Material {
	SADDLE, IRON_BARDING, GOLD_BARDING, DIAMOND_BARDING
}
