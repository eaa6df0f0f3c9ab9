// Stand-in for Bukkit's Material: some fifty of its names.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS, DIRT, WOOD, SAND, GRAVEL, LOG, LEAVES, SPONGE, GLASS, WOOL, BRICK, TNT, OBSIDIAN, TORCH,
    CHEST, FURNACE, LADDER, CACTUS, CLAY, PUMPKIN, REDSTONE_BLOCK, APPLE, COAL, DIAMOND, IRON_INGOT, GOLD_INGOT,
    STICK, STRING, FEATHER, WHEAT, BREAD, FLINT, REDSTONE, WEB, ICE, SNOW, BED, BOW, BOAT, BONE, BOOK, BOWL, CAKE,
    EGG, SUGAR;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
