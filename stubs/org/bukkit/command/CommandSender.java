// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();

    /**
     * Only names added to permissions count, unlike Bukkit, where unset permissions fall back to
     * their defaults.
     */
    public boolean hasPermission(String name) { return permissions.contains(name); }

    public void sendMessage(String message) { messages.add(message); }

    public void sendMessage(String[] messages) { Collections.addAll(this.messages, messages); }
}
