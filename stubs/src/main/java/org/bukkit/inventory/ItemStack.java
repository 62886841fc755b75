package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Stand-in for the Minecraft server: a stack of items, whose enchantments and head owner are kept
 * in its meta.
 */
public class ItemStack {

    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        this.meta = type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        meta.getEnchants().put(enchantment, level);
    }

    public Material getType() {
        return type;
    }

    /**
     * An item has meta once its meta holds anything to show.
     */
    public boolean hasItemMeta() {
        return !meta.toString().isEmpty();
    }

    /**
     * This is the stack's own meta, not a copy as in Bukkit.
     */
    public ItemMeta getItemMeta() {
        return meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    /**
     * A new stack of the same type and amount, with the same enchantments.
     */
    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta.getEnchants().putAll(meta.getEnchants());
        return copy;
    }

    @Override
    public String toString() {
        return amount + " " + type + meta;
    }
}
