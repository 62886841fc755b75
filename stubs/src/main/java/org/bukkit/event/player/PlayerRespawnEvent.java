package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Minecraft server: a dead player has come back.
 */
public class PlayerRespawnEvent extends PlayerEvent {

    public PlayerRespawnEvent(Player player) {
        super(player);
    }
}
