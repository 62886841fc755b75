package net.minecraft.server.v1_13_R2;

import org.bukkit.craftbukkit.BorderPacket;

/**
 * Stand-in for the Minecraft server: the 1.13 packet that sends a world border to one player.
 */
public class PacketPlayOutWorldBorder extends BorderPacket {

    public PacketPlayOutWorldBorder(WorldBorder border, EnumWorldBorderAction action) {
        super(border, action);
    }
}
