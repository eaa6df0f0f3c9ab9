// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    GOLD;

    public String toString() { return "\u00a76"; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // The code letter keeps its case here, unlike Bukkit, which lowercases it.
        return text.replaceAll(altColorChar + "(?=[0-9A-FK-ORa-fk-or])", "\u00a7");
    }
}
