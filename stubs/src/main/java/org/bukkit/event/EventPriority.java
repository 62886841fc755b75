package org.bukkit.event;

/**
 * Stand-in for the Minecraft server: handlers are called from LOWEST to MONITOR.
 */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
