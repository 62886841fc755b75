package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Minecraft server: a player is leaving the server.
 */
public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
