// Stand-in for Bukkit's InventoryClickEvent: a player's click on a slot of a horse's inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.HorseInventory;

public class InventoryClickEvent extends Event {
	private final HorseInventory inventory;
	private final InventoryType.SlotType slotType;
	private final int slot;
	private final Player whoClicked;

	public InventoryClickEvent(HorseInventory inventory, InventoryType.SlotType slotType, int slot, Player whoClicked) {
		this.inventory = inventory;
		this.slotType = slotType;
		this.slot = slot;
		this.whoClicked = whoClicked;
	}

	public HorseInventory getInventory() { return inventory; }
	public InventoryType.SlotType getSlotType() { return slotType; }
	public int getSlot() { return slot; }
	/**
	 * Bukkit's getWhoClicked returns a HumanEntity, and its getInventory returns any Inventory.
	 */
	public Player getWhoClicked() { return whoClicked; }
}
