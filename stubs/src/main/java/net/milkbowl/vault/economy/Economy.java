// Stand-in for Vault's Economy: balances kept in memory by player name.
package net.milkbowl.vault.economy;

import java.util.*;

public class Economy {
	private final Map<String, Double> balances = new HashMap<>();

	public String getName() { return "in-memory economy"; }
	public double getBalance(String player) { return balances.getOrDefault(player, 0D); }
	/**
	 * This returns nothing, while Vault's depositPlayer returns an EconomyResponse.
	 */
	public void depositPlayer(String player, double amount) { balances.put(player, getBalance(player) + amount); }

	public EconomyResponse withdrawPlayer(String player, double amount) {
		if (amount > getBalance(player)) return new EconomyResponse(false);
		balances.put(player, getBalance(player) - amount);
		return new EconomyResponse(true);
	}
}
