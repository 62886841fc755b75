package org.bukkit.enchantments;

/**
 * Stand-in for the Minecraft server: the enchantments that FightingFights uses.
 */
public enum Enchantment {
    DURABILITY, PROTECTION_ENVIRONMENTAL, FIRE_ASPECT, DAMAGE_ALL, SWEEPING_EDGE, ARROW_DAMAGE,
    ARROW_INFINITE, ARROW_KNOCKBACK, ARROW_FIRE, LOOT_BONUS_MOBS
}
