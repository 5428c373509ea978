// Stand-in for Bukkit's HorseInventory: the saddle and armour slots.
package org.bukkit.inventory;

public class HorseInventory {
	public ItemStack saddle, armor;

	public void setSaddle(ItemStack saddle) { this.saddle = saddle; }
	public void setArmor(ItemStack armor) { this.armor = armor; }
}
