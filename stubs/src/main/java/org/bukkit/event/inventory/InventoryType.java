// Stand-in for Bukkit's InventoryType and its slot types.
package org.bukkit.event.inventory;

public class InventoryType {
	public enum SlotType { CONTAINER, QUICKBAR }
}
