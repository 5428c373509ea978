// Stand-in for Bukkit's FireworkEffect, which is its own builder here.
package org.bukkit;

public final class FireworkEffect {
	public enum Type { BALL_LARGE }

	public boolean trail, flicker;
	public Color color;
	public Type type;

	public static FireworkEffect builder() { return new FireworkEffect(); }
	public FireworkEffect trail(boolean trail) { this.trail = trail; return this; }
	public FireworkEffect flicker(boolean flicker) { this.flicker = flicker; return this; }
	public FireworkEffect withColor(Color color) { this.color = color; return this; }
	public FireworkEffect with(Type type) { this.type = type; return this; }
	public FireworkEffect build() { return this; }
}
