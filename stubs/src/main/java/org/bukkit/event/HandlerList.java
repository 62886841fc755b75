package org.bukkit.event;

/**
 * Stand-in for the Minecraft server: the list that an event type keeps of its handlers.
 */
public class HandlerList {
}
