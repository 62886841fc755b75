package net.minecraft.server.v1_14_R1;

import org.bukkit.craftbukkit.Border;

/**
 * Stand-in for the Minecraft server: a 1.14 world border.
 */
public class WorldBorder extends Border {
}
