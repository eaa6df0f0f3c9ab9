// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.*;

public class Inventory {
    private final Object holder;
    private final String name;
    private final ItemStack[] items;

    public Inventory(Object holder, int size, String name) {
        this.holder = holder;
        this.name = name;
        items = new ItemStack[size];
    }

    public Object getHolder() { return holder; }

    public String getName() { return name; }

    public ItemStack[] getContents() { return items.clone(); }

    /**
     * Takes the first empty slot whole and never merges into matching stacks as Bukkit does.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack item) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        int free = Arrays.asList(items).indexOf(null);
        if (free >= 0)
            items[free] = item;
        else
            left.put(0, item);
        return left;
    }

    public void setItem(int index, ItemStack item) { items[index] = item; }

    @Override
    public String toString() {
        String text = name + ":";
        for (int i = 0; i < items.length; i++)
            if (items[i] != null)
                text += "\n  " + i + ": " + items[i];
        return text;
    }
}
