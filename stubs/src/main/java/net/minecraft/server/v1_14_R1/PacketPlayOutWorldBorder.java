package net.minecraft.server.v1_14_R1;

import org.bukkit.craftbukkit.BorderPacket;

/**
 * Stand-in for the Minecraft server: the 1.14 packet that sends a world border to one player.
 */
public class PacketPlayOutWorldBorder extends BorderPacket {

    public PacketPlayOutWorldBorder(WorldBorder border, EnumWorldBorderAction action) {
        super(border, action);
    }
}
