package org.bukkit.event;

/**
 * Stand-in for the Minecraft server: an event that a handler can stop.
 */
public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);

}
