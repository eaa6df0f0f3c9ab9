// Stand-in for Bukkit's World: what is dropped on it.
package org.bukkit;

import java.util.*;

import org.bukkit.inventory.ItemStack;

public class World {
    public final List<ItemStack> dropped = new ArrayList<>();

    /**
     * Location ignored; Bukkit spawns the item there.
     */
    public void dropItem(Object location, ItemStack item) { dropped.add(item); }
}
