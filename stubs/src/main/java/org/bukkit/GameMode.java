package org.bukkit;

/**
 * Stand-in for the Minecraft server: the game modes that FightingFights tells apart.
 */
public enum GameMode {
    SURVIVAL, CREATIVE
}
