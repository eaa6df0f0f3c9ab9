// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
    /**
     * Any size is accepted here, unlike Bukkit, which rejects sizes that are not a multiple of 9.
     */
    public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(holder, size, title); }
}
