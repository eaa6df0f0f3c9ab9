// Stand-in for Vault's Economy, with balances in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class Economy {
    private final HashMap<Player, Double> balances = new HashMap<>();

    /**
     * Returns nothing; Vault returns an EconomyResponse.
     */
    public void depositPlayer(Player player, double amount) { balances.merge(player, amount, Double::sum); }

    public double getBalance(Player player) { return balances.getOrDefault(player, 0.0); }
}
