package net.minecraft.server.v1_13_R2;

import org.bukkit.craftbukkit.Border;

/**
 * Stand-in for the Minecraft server: a 1.13 world border.
 */
public class WorldBorder extends Border {
}
