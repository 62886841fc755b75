/*
 * Each action raises its event through the server's plugin manager and makes its change only if no
 * handler cancelled that event; the player dies once health reaches 0.
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

/**
 * Stand-in for the Minecraft server: a player, and the actions that the console makes it take.
 * All that the player is shown is printed as [NAME] and kept in {@link #shown}.
 */
public class Player implements Entity, CommandSender {

    public final List<String> shown = new ArrayList<>();
    private final Server server = Bukkit.getServer();
    private final String name;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Location location = new Location(0, 0);
    private double health = 20;
    private boolean dead;
    private boolean flying;
    private GameMode gameMode = GameMode.SURVIVAL;
    private String listName;
    private EntityDamageEvent lastDamageCause;

    public Player(String name, String... permissions) {
        this.name = name;
        this.listName = name;
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    public void show(String line) {
        shown.add(line);
        server.print("[" + name + "] " + line);
    }

    @Override
    public void sendMessage(String message) {
        show(message);
    }

    /**
     * Only the permissions given to the constructor count here, with no operator or default grants
     * as on a real server.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public boolean isDead() {
        return dead;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Health at 0 kills the player.
     */
    public void setHealth(double health) {
        // Any value is accepted here, where a real server throws for health below 0 or above the
        // maximum.
        this.health = health;
        server.print(name + " has " + health + " health");
        if (health <= 0 && !dead) {
            die();
        }
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public String getPlayerListName() {
        return listName;
    }

    public void setPlayerListName(String listName) {
        this.listName = listName;
        show("list name " + listName);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return server.getWorld();
    }

    /**
     * Location and volume are ignored.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound " + sound + " pitch " + pitch);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        // Always reports the effect as added.
        show("effect " + effect);
        return true;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    /**
     * Harm from the damager, or from no entity when it is null.
     */
    public void damage(double amount, Entity damager) {
        EntityDamageEvent event = damager == null ? new EntityDamageEvent(this, amount)
                : new EntityDamageByEntityEvent(damager, this, amount);
        if (!call(event).isCancelled()) {
            lastDamageCause = event;
            setHealth(Math.max(0, health - event.getFinalDamage()));
        }
    }

    private void die() {
        dead = true;
        Entity killer = lastDamageCause instanceof EntityDamageByEntityEvent
                ? ((EntityDamageByEntityEvent) lastDamageCause).getDamager() : null;
        String message = killer instanceof Player ? " was slain by " + ((Player) killer).getName() : " died";
        PlayerDeathEvent event = call(new PlayerDeathEvent(this, new ArrayList<>(), name + message));
        server.print(event.getDeathMessage());
        for (ItemStack drop : event.getDrops()) {
            server.print("drop " + drop);
        }
    }

    public void heal(double amount) {
        if (!call(new EntityRegainHealthEvent(this, amount)).isCancelled()) {
            setHealth(Math.min(20, health + amount));
        }
    }

    public void fly() {
        if (!call(new PlayerToggleFlightEvent(this, true)).isCancelled()) {
            flying = true;
        }
    }

    /**
     * A command line typed by the player, such as "/gear".
     */
    public void command(String line) {
        if (!call(new PlayerCommandPreprocessEvent(this, line)).isCancelled()) {
            server.dispatch(this, line.substring(1));
        }
    }

    public void respawn() {
        dead = false;
        health = 20;
        call(new PlayerRespawnEvent(this));
    }

    private <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }
}
