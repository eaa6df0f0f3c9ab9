// Stand-in for Bukkit's HandlerList: the registered listeners.
package org.bukkit.event;

import java.util.*;

public class HandlerList {
    public static final List<Listener> listeners = new ArrayList<>();

    public static void unregisterAll(Listener listener) { listeners.removeAll(Collections.singleton(listener)); }
}
