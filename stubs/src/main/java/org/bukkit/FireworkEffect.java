// Stand-in for Bukkit's FireworkEffect, which is its own builder here; no firework is drawn, so it keeps nothing.
package org.bukkit;

public final class FireworkEffect {
	public enum Type { BALL_LARGE }

	public static FireworkEffect builder() { return new FireworkEffect(); }
	public FireworkEffect trail(boolean trail) { return this; }
	public FireworkEffect flicker(boolean flicker) { return this; }
	public FireworkEffect withColor(Color color) { return this; }
	public FireworkEffect with(Type type) { return this; }
	public FireworkEffect build() { return this; }
}
