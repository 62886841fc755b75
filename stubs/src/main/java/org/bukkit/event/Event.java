package org.bukkit.event;

/**
 * Stand-in for the Minecraft server: something that happened, handed to the listeners. It holds
 * the cancelled state for the events that are {@link Cancellable}.
 */
public abstract class Event {

    private boolean cancelled;

    /**
     * The stand-in finds handlers by the type they take, so it keeps no list of its own.
     */
    public HandlerList getHandlers() {
        return null;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
