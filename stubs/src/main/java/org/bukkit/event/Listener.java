package org.bukkit.event;

/**
 * Stand-in for the Minecraft server: a class whose handlers are registered.
 */
public interface Listener {
}
