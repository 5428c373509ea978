/*
 * Runs the plug-in end to end: start writes any config into a fresh temporary server folder and
 * boots ConsoleHost on target/classes, and act feeds it console lines and returns what the player
 * was told. The tests then check those messages, the horses in the world, Economy balances and the
 * YAML files written. start has to run first, because it sets the player field every other helper
 * reads. HorseMount.economy is a static field, and paymentAndLooksRules replaces it.
 */
package com.solrovel.mount;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.*;
import java.nio.file.Files;
import host.ConsoleHost;
import net.milkbowl.vault.economy.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job through the plug-in as the stand-in console host loads it, acting as its player. */
class HorseMountTest {
	/**
	 * This is the expected reply whenever the mount command's executor returns false, because
	 * Command.execute then sends plugin.yml's usage.
	 */
	static final String USAGE = "/mount [? | reload | horse | donkey | mule | zombie | skeleton]";
	@TempDir
	File folder;
	Player player;

	/**
	 * A non-null config is written before the server starts, so the plug-in reads it on enable.
	 */
	HorseMount start(String config) throws Exception {
		if (config != null) write("Mount/config.yml", config);
		player = ConsoleHost.start(folder, new File("target/classes"));
		return (HorseMount) player.getWorld().server.getPluginManager().getPlugin("Mount");
	}

	void write(String name, String text) throws Exception {
		File file = new File(folder, "plugins/" + name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
	}

	String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(folder, "plugins/" + name).toPath()));
	}

	/** Carries out the console lines; returns what the player was told meanwhile. */
	String act(String... lines) {
		// Cleared first so the result holds only these lines' messages; console replies go to
		// standard output and never appear here.
		player.messages.clear();
		for (String line : lines) ConsoleHost.act(player, line);
		return String.join("\n", player.messages);
	}

	Horse horse() {
		return (Horse) player.getVehicle();
	}

	long horses() {
		return player.getWorld().entities.stream().filter(e -> e instanceof Horse).count();
	}

	@Test
	void enableWritesFilesAndLinksVault() throws Exception {
		start(null);
		assertTrue(read("Mount/config.yml").contains("horse: 100"));
		// SnakeYAML dumps an empty map as {}, so this shows players.yml exists with no one in it.
		assertEquals("{}\n", read("Mount/Players/players.yml"));
		assertSame(player.getWorld().server.getServicesManager().getRegistration(Economy.class).getProvider(), HorseMount.economy);
	}

	@Test
	void disableSavesPlayers() throws Exception {
		start(null).getPlayerConfig().set("Alex.mounted", "true");
		player.getWorld().server.getPluginManager().disablePlugins();
		assertTrue(read("Mount/Players/players.yml").contains("Alex"));
	}

	@Test
	void helpAndPriceMenu() throws Exception {
		start(null);
		assertTrue(act("/mount").endsWith(" /mount ? : for menu"));
		assertTrue(act("/mount ?").contains("horse : $100\n /mount donkey | mule  :  $150\n /mount zombie | skeleton :  $200 | 200"));
		assertEquals(USAGE, act("/mount fly"));
	}

	@Test
	void reloadIsForOperators() throws Exception {
		start(null);
		write("Mount/config.yml", "horse:\n  horse: 7\n");
		assertEquals(USAGE, act("/mount reload"));
		assertTrue(act("op", "/mount reload", "/mount ?").contains("Config reloaded"));
		assertTrue(String.join("", player.messages).contains("horse : $7"));
		write("Mount/config.yml", "horse:\n  horse: 8\n");
		// The console is an operator, so no op line is needed; any reply to it is printed, and
		// only the menu reaches the player.
		assertTrue(act("console /mount reload", "/mount ?").contains("horse : $8"));
	}

	@Test
	void horseIsPaidForOrDismounted() throws Exception {
		start(null);
		assertTrue(act("/mount horse").startsWith("[Mount] rankUP to use this command!"));
		assertEquals("$100 has been taken from your balance!\n[Mount] Summoned Temporary Mount",
				act("perm mount.horse", "perm horsemount.armor.iron", "money 100", "/mount horse"));
		Horse horse = horse();
		assertEquals("HORSE NONE BROWN 1 SADDLE 1 IRON_BARDING", horse.variant + " " + horse.style + " " + horse.color + " "
				+ horse.inventory.saddle + " " + horse.inventory.armor);
		assertSame(player, horse.owner);
		assertTrue(read("Mount/Players/players.yml").contains("Steve:\n  mounted: 'true'"));
		assertEquals("[Mount] Temporary mount removed", act("money 100", "/mount horse"));
		assertEquals(0, horses());
		// 0 + 100 after the second money line shows that removing the mount charged nothing.
		assertEquals(100, HorseMount.economy.getBalance("Steve"));
	}

	@Test
	void vipVariants() throws Exception {
		start(null);
		assertTrue(act("money 150", "/mount mule").startsWith("[Mount] rankUP"));
		act("perm mount.vip", "/mount mule");
		assertEquals(Horse.Variant.MULE + " 1 SADDLE", horse().variant + " " + horse().inventory.saddle);
		assertEquals(0, HorseMount.economy.getBalance("Steve"));
		assertTrue(act("/mount zombie").startsWith("[Mount] You are mounted."));
	}

	@Test
	void paymentAndLooksRules() throws Exception {
		start("horse:\n  donkey: 0\n  mule: 100\nplayers:\n  default:\n    color: pink\n");
		// 99.5 is short of the mule's price of 100, so the player is told so, and because the
		// executor returns false the player also gets USAGE.
		assertEquals("You do not have enough money.\n" + USAGE, act("perm mount.horse", "perm mount.vip", "money 99.5", "/mount mule"));
		// Adding 0.5 makes 100, the mule takes all of it and the donkey at 0 costs nothing, which
		// leaves 0.
		act("money 0.5", "/mount mule", "dismount", "/mount donkey", "dismount");
		assertEquals(0, HorseMount.economy.getBalance("Steve"));
		// This config gives the horse kind no price, and the test expects no horse and no charge.
		assertTrue(act("money 100", "/mount horse").endsWith("[Mount] Mount does not exist.\n" + USAGE));
		assertEquals(0, horses());
		assertEquals(100, HorseMount.economy.getBalance("Steve"));
		write("Mount/config.yml", "players:\n  default:\n    color: none\n");
		act("op", "/mount reload", "/mount horse");
		assertNull(horse().inventory.armor);
		assertEquals(Horse.Color.WHITE, horse().color);
		HorseMount.economy = new Economy() {
			@Override
			public EconomyResponse withdrawPlayer(String player, double amount) {
				return new EconomyResponse(false);
			}
		};
		// Money is ample, so only the withdrawal that this Economy always refuses can keep the
		// horse from spawning.
		HorseMount.economy.depositPlayer("Steve", 100);
		act("dismount", "/mount horse");
		assertEquals(0, horses());
	}

	@Test
	void dismountRemovesTemporaryHorseOnly() throws Exception {
		start(null);
		assertTrue(act("perm mount.horse", "money 100", "/mount horse", "dismount").endsWith("[Mount] Temporary mount removed"));
		assertEquals("{}\n", read("Mount/Players/players.yml"));
		act("ride", "dismount");
		assertEquals(1, horses());
	}

	@Test
	void vehicleChangeRemovesHorse() throws Exception {
		start(null);
		act("ride");
		assertEquals("[Mount] removed due to vehicle change.", act("ride"));
		// Each ride spawns a horse; two were made here and one is left.
		assertEquals(1, horses());
	}

	@Test
	void saddleAndArmourLocked() throws Exception {
		start(null);
		assertEquals("", act("ride", "click 0"));
		act("dismount", "perm mount.horse", "money 100", "/mount horse");
		// The three clicks together are expected to send just this one line.
		assertEquals("[Mount] Cannot move this while on Temp Mount", act("click 0", "click 3 quickbar", "click 9"));
	}

	@Test
	void damage() throws Exception {
		HorseMount plugin = start(null);
		act("ride", "hurt 5", "hurthorse 4");
		EntityDamageEvent hit = new EntityDamageEvent(horse(), 4);
		plugin.onHorseDamage(hit);
		assertEquals(0, hit.getDamage());
		act("hurt 15");
		assertEquals(1, horses());
		// 20 - 5 - 15 = 0, so the player's own damage was not reduced while riding.
		assertEquals(0, player.health);
		act("dismount", "perm mount.horse", "money 200", "/mount horse");
		Horse horse = horse();
		act("hurthorse 4");
		assertEquals(1, horses());
		// Health is still 20 after hurthorse 4, so the bought horse took no damage.
		assertEquals(20, horse.health);
		act("/mount horse", "hurt 1");
		assertEquals(1, horses());
	}

	@Test
	void metricsPostsUnlessOptedOut() throws Exception {
		// Port 0 takes any free port, and the 5 s timeouts stop a lost post from hanging the test.
		try (ServerSocket listener = new ServerSocket(0)) {
			listener.setSoTimeout(5000);
			write("PluginMetrics/config.yml", "url: http://localhost:" + listener.getLocalPort() + "/\n");
			HorseMount plugin = start(null);
			try (Socket socket = listener.accept()) {
				socket.setSoTimeout(5000);
				String request = "";
				// Reads one byte at a time until the body ends, since the client waits for a reply
				// and sends no end of stream.
				for (int c; !request.endsWith("version=1.0") && (c = socket.getInputStream().read()) >= 0; ) request += (char) c;
				assertTrue(request.startsWith("POST") && request.endsWith("plugin=Mount&version=1.0"));
				socket.getOutputStream().write("HTTP/1.0 204 No Content\r\n\r\n".getBytes());
			}
			write("PluginMetrics/config.yml", "opt-out: true\n");
			assertFalse(new Metrics(plugin).start());
		}
	}
}
