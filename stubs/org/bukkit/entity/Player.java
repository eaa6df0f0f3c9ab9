// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    private final Inventory inventory = new Inventory(this, 36, "Inventory");
    public Inventory open;

    public void openInventory(Inventory inventory) { open = inventory; }

    public Inventory getInventory() { return inventory; }
}
