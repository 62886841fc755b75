package org.bukkit.potion;

/**
 * Stand-in for the Minecraft server: the potion effects that FightingFights gives.
 */
public enum PotionEffectType {
    BLINDNESS
}
