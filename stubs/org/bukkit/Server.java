// Stand-in for the Minecraft server; main starts it with an economy, the plug-in and a player acting from stdin.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public final Map<String, Command> commands = new HashMap<>();
    public final Map<Class<?>, Object> services = new HashMap<>();

    public Server() { HandlerList.listeners.clear(); }

    public Server getPluginManager() { return this; }

    public Server getServicesManager() { return this; }

    /**
     * The plugin argument is ignored here, unlike Bukkit, which ties each handler to its plug-in.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { HandlerList.listeners.add(listener); }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : HandlerList.listeners)
            for (Method method : listener.getClass().getDeclaredMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.setAccessible(true);
                    method.invoke(listener, event);
                }
    }

    /**
     * With no provider in services, this gives a Registration holding null, unlike Bukkit, which
     * returns null itself.
     */
    public <T> Registration<T> getRegistration(Class<T> service) { return new Registration<>(service.cast(services.get(service))); }

    public static class Registration<T> {
        private final T provider;

        Registration(T provider) { this.provider = provider; }

        public T getProvider() { return provider; }
    }

    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        // An unknown command name throws NullPointerException here, unlike Bukkit, which returns
        // false.
        command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void act(Player player, String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "perm": player.permissions.add(words[1]); break;
            case "put": player.open.addItem(new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2]))); break;
            case "click": callEvent(new InventoryClickEvent(player, Integer.parseInt(words[1]))); break;
            case "close": callEvent(new InventoryCloseEvent(player)); player.open = null; break;
            case "console": dispatchCommand(new CommandSender(), line.substring(8)); break;
            default: dispatchCommand(player, line);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Economy economy = new Economy();
        server.services.put(Economy.class, economy);
        JavaPlugin.load(server, new File("plugins"));
        Player player = new Player();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                server.act(player, in.nextLine());
            } catch (Exception e) {
                System.out.println(e);
            }
            player.messages.forEach(System.out::println);
            player.messages.clear();
            System.out.println("balance: " + economy.getBalance(player) + "\n" + player.open + "\n" + player.getInventory() + "\ndropped: "
                    + player.getWorld().dropped);
        }
    }
}
