package org.bukkit;

/**
 * Stand-in for the Minecraft server: the sounds that FightingFights plays.
 */
public enum Sound {
    ENTITY_BLAZE_DEATH, BLOCK_NOTE_BLOCK_BASEDRUM
}
