package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * Stand-in for the Minecraft server: what an item stack holds beyond its type and amount.
 */
public class ItemMeta {

    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    /**
     * This is the live map, not an unmodifiable copy as in Bukkit.
     */
    public Map<Enchantment, Integer> getEnchants() {
        return enchants;
    }

    public int getEnchantLevel(Enchantment enchantment) {
        return enchants.getOrDefault(enchantment, 0);
    }

    /**
     * Empty when the meta holds nothing.
     */
    @Override
    public String toString() {
        return hasEnchants() ? " " + enchants : "";
    }
}
