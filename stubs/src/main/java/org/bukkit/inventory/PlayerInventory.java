package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

/**
 * Stand-in for the Minecraft server: a player's stacks, the first of them in the main hand, and
 * the four armour slots, empty when null.
 */
public class PlayerInventory {

    private final List<ItemStack> items = new ArrayList<>();
    private ItemStack helmet;
    private ItemStack chestplate;
    private ItemStack leggings;
    private ItemStack boots;

    /**
     * Appends every stack with no merging or slot limit and returns nothing, where Bukkit's
     * addItem returns the leftovers.
     */
    public void addItem(ItemStack... stacks) {
        items.addAll(Arrays.asList(stacks));
    }

    public ItemStack getItemInMainHand() {
        return items.isEmpty() ? new ItemStack(Material.AIR) : items.get(0);
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack chestplate) {
        this.chestplate = chestplate;
    }

    public ItemStack getLeggings() {
        return leggings;
    }

    public void setLeggings(ItemStack leggings) {
        this.leggings = leggings;
    }

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack boots) {
        this.boots = boots;
    }

    @Override
    public String toString() {
        return "worn " + Arrays.asList(helmet, chestplate, leggings, boots) + ", held " + items;
    }
}
