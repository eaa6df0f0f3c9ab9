// Stand-in for Bukkit's JavaPlugin; load is the server's loading of a plug-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;

    public static void load(Server server, File pluginsFolder) throws ReflectiveOperationException {
        Map<?, ?> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.server = server;
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
            server.commands.put((String) name, new Command());
        plugin.onEnable();
    }

    public void onEnable() {}

    public Server getServer() { return server; }

    public Logger getLogger() { return Logger.getLogger(dataFolder.getName()); }

    public File getDataFolder() { return dataFolder; }

    public Command getCommand(String name) { return server.commands.get(name); }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists())
            try {
                dataFolder.mkdirs();
                // A missing config.yml resource throws NullPointerException from Files.copy here,
                // unlike Bukkit, whose saveResource throws IllegalArgumentException.
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
    }
}
