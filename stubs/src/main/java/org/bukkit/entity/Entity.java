package org.bukkit.entity;

/**
 * Stand-in for the Minecraft server: anything that can hurt or be hurt.
 */
public interface Entity {
}
