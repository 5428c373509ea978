// Stand-in for Bukkit's Horse: its looks, owner and inventory are plain fields.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.HorseInventory;

public class Horse extends Entity {
	public enum Variant { HORSE, DONKEY, MULE, UNDEAD_HORSE, SKELETON_HORSE }
	public enum Style { NONE, WHITE, WHITEFIELD, WHITE_DOTS, BLACK_DOTS }
	public enum Color { WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN }

	public Variant variant = Variant.HORSE;
	public Style style = Style.NONE;
	public Color color = Color.WHITE;
	public Player owner;
	public final HorseInventory inventory = new HorseInventory();

	public Horse(Location location) { super(EntityType.HORSE, location); }
	public HorseInventory getInventory() { return inventory; }
	public void setVariant(Variant variant) { this.variant = variant; }
	public void setStyle(Style style) { this.style = style; }
	public void setColor(Color color) { this.color = color; }
	/**
	 * Takes a Player, while Bukkit's setOwner takes any AnimalTamer.
	 */
	public void setOwner(Player owner) { this.owner = owner; }
}
