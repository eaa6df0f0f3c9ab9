// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    private final Inventory inventory = new Inventory(this, 36, "Inventory");
    private final World world = new World();
    public Inventory open;

    public void openInventory(Inventory inventory) { open = inventory; }

    public Inventory getInventory() { return inventory; }

    public World getWorld() { return world; }

    /**
     * Always null here, unlike Bukkit, which gives the player's location.
     */
    public Object getLocation() { return null; }
}
