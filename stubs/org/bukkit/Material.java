// Stand-in for Bukkit's Material: some fifty of its names.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS, DIRT, COBBLESTONE, WOOD, SAND, GRAVEL, GOLD_ORE, IRON_ORE, COAL_ORE, LOG, LEAVES, SPONGE,
    GLASS, SANDSTONE, WOOL, GOLD_BLOCK, IRON_BLOCK, BRICK, TNT, BOOKSHELF, OBSIDIAN, TORCH, CHEST, DIAMOND_ORE,
    DIAMOND_BLOCK, FURNACE, LADDER, CACTUS, CLAY, PUMPKIN, NETHERRACK, GLOWSTONE, REDSTONE_BLOCK, APPLE, COAL,
    DIAMOND, IRON_INGOT, GOLD_INGOT, STICK, STRING, FEATHER, WHEAT, BREAD, FLINT, REDSTONE;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
