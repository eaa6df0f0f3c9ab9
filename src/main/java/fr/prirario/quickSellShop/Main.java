/*
 * Saves the default config if absent, loads it, and gives it with the Vault economy to one
 * SellShop, which serves the sellshop command and inventory events.
 */
package fr.prirario.quickSellShop;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    YamlConfiguration config;

    @Override
    public void onEnable(){
        setConfig();
        Economy econ = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
        SellShop sellShop = new SellShop(config, econ, this);
        getCommand("sellshop").setExecutor(sellShop);
        getServer().getPluginManager().registerEvents(sellShop, this);
    }

    void setConfig(){
        saveDefaultConfig();
        // Read after saving, so a first start loads the bundled defaults.
        config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
    }
}
