// Stand-in for Bukkit's EventPriority: with one plug-in, listeners are called in the order they were registered.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, MONITOR
}
