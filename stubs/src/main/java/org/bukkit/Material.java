package org.bukkit;

/**
 * Stand-in for the Minecraft server: the item types that FightingFights uses.
 */
public enum Material {
    AIR, ARROW, BOW, COOKED_PORKCHOP, DIAMOND_BOOTS, DIAMOND_CHESTPLATE, DIAMOND_HELMET,
    DIAMOND_LEGGINGS, DIAMOND_SWORD, ENCHANTED_GOLDEN_APPLE, PLAYER_HEAD
}
