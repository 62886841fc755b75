/*
 * Gives a player who holds the gear permission a fixed kit: a diamond helmet, chestplate, leggings
 * and boots, a diamond sword and a bow, all enchanted, plus three enchanted golden apples, 64
 * cooked porkchops and one arrow. Every item is built once into static fields when the class
 * loads. onCommand checks that the sender is a player and has the permission, then gearUp puts the
 * weapons and supplies into the inventory. Each armour piece goes into its slot if that slot is
 * empty, or into the inventory if it is not. Senders that are not players get no reply.
 */
package com.pritalor.fightingfights;

import com.pritalor.fightingfights.util.language.Message;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CommandGear implements CommandExecutor {

    /**
     * Gear is built once when the class loads. The stackable supplies are handed out as copies,
     * since addItem may lower the amount of a stack it merges into a partial one.
     */
    private static ItemStack godHelm = buildGodHelm();
    private static ItemStack godChest = buildGodChest();
    private static ItemStack godPants = buildGodPants();
    private static ItemStack godBoots = buildGodBoots();
    private static ItemStack godSword = buildGodSword();
    private static ItemStack godBow = buildGodBow();
    /**
     * One arrow is enough, because the bow has Infinity, which only needs an arrow present in the
     * inventory.
     */
    private static ItemStack arrow = new ItemStack(Material.ARROW);
    private static ItemStack apples = new ItemStack(Material.ENCHANTED_GOLDEN_APPLE, 3);
    private static ItemStack food = new ItemStack(Material.COOKED_PORKCHOP, 64);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            if(Permission.canGearUp(player)){
                gearUp(player);
            }else{
                player.sendMessage(Message.NO_PERM.get());
            }
        }
        // Returning true in every branch, including non-player senders and denied players, stops
        // Bukkit from echoing the command's usage text.
        return true;
    }

    private static ItemStack buildGodHelm(){
        return addArmorEnchants(new ItemStack(Material.DIAMOND_HELMET));
    }

    private static ItemStack buildGodChest(){
        return addArmorEnchants(new ItemStack(Material.DIAMOND_CHESTPLATE));
    }

    private static ItemStack buildGodPants(){
        return addArmorEnchants(new ItemStack(Material.DIAMOND_LEGGINGS));
    }

    private static ItemStack buildGodBoots(){
        return addArmorEnchants(new ItemStack(Material.DIAMOND_BOOTS));
    }

    /**
     * Changes the stack it is given and returns that same stack, so each armour builder ends up
     * with one new item carrying Unbreaking 3 and Protection 4.
     */
    private static ItemStack addArmorEnchants(ItemStack item){
        // addEnchantment checks that the enchantment fits the item and that the level is within
        // its normal maximum, so an invalid entry here would throw while the class loads.
        item.addEnchantment(Enchantment.DURABILITY, 3);
        item.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
        return item;
    }

    private static ItemStack buildGodSword(){
        ItemStack itemStack = new ItemStack(Material.DIAMOND_SWORD);
        itemStack.addEnchantment(Enchantment.FIRE_ASPECT, 2);
        itemStack.addEnchantment(Enchantment.DURABILITY, 3);
        itemStack.addEnchantment(Enchantment.DAMAGE_ALL, 5);
        itemStack.addEnchantment(Enchantment.SWEEPING_EDGE, 3);
        return itemStack;
    }

    private static ItemStack buildGodBow(){
        ItemStack itemStack = new ItemStack(Material.BOW);
        itemStack.addEnchantment(Enchantment.ARROW_DAMAGE, 5);
        itemStack.addEnchantment(Enchantment.DURABILITY, 3);
        itemStack.addEnchantment(Enchantment.ARROW_INFINITE, 1);
        itemStack.addEnchantment(Enchantment.ARROW_KNOCKBACK, 2);
        itemStack.addEnchantment(Enchantment.ARROW_FIRE, 1);
        return itemStack;
    }

    /**
     * Weapons and supplies are added before the armour, so an armour piece that has to go into the
     * inventory lands after them.
     */
    private void gearUp(Player player){
        PlayerInventory playerInventory = player.getInventory();
        playerInventory.addItem(godSword);
        playerInventory.addItem(godBow);
        playerInventory.addItem(apples.clone());
        playerInventory.addItem(food.clone());
        playerInventory.addItem(arrow.clone());

        // Each armour slot is checked on its own, so a player already wearing boots still gets the
        // new helmet equipped, and the spare boots go into the inventory.
        if(isEmpty(playerInventory.getHelmet())) {
            playerInventory.setHelmet(godHelm);
        }else{
            playerInventory.addItem(godHelm);
        }

        if(isEmpty(playerInventory.getChestplate())) {
            playerInventory.setChestplate(godChest);
        }else{
            playerInventory.addItem(godChest);
        }

        if(isEmpty(playerInventory.getLeggings())){
            playerInventory.setLeggings(godPants);
        }else{
            playerInventory.addItem(godPants);
        }

        if(isEmpty(playerInventory.getBoots())){
            playerInventory.setBoots(godBoots);
        }else{
            playerInventory.addItem(godBoots);
        }
    }

    /**
     * An empty armour slot may read back as null or as an AIR stack, so both count as empty.
     */
    private boolean isEmpty(ItemStack item){
        return item == null || item.getType() == Material.AIR;
    }

}
