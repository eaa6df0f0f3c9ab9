// Stand-in for Bukkit's InventoryCloseEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent {
    private final Player player;

    public InventoryCloseEvent(Player player) { this.player = player; }

    /**
     * Reads player.open when called, while Bukkit's event keeps its view.
     */
    public Inventory getInventory() { return player.open; }

    public Player getPlayer() { return player; }
}
