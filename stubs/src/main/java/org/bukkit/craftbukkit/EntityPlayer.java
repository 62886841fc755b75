package org.bukkit.craftbukkit;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Minecraft server: the handle behind a CraftPlayer of either version, whose
 * connection shows each packet to the player.
 */
public class EntityPlayer {

    public final Connection playerConnection;

    public EntityPlayer(Player player) {
        playerConnection = new Connection(player);
    }

    public static class Connection {

        private final Player player;

        Connection(Player player) {
            this.player = player;
        }

        public void sendPacket(BorderPacket packet) {
            player.show(packet.toString());
        }
    }
}
