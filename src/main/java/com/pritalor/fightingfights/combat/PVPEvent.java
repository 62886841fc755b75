/*
 * A custom Bukkit event, fired when a player damages another player directly or with a projectile
 * they shot. processDamage checks that the damaged entity is a player, resolves the attacker and
 * drops hits a player deals to themselves. The static HandlerList, together with getHandlerList,
 * is what Bukkit's event system needs before listeners can register for this event. The event
 * cannot be cancelled and does not change the damage event it came from.
 */
package com.pritalor.fightingfights.combat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PVPEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private final Player attacker;
    private final Player defender;

    public PVPEvent(final Player attacker, Player defender) {
        this.attacker = attacker;
        this.defender = defender;
    }

    public static final HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public final HandlerList getHandlers() {
        return handlers;
    }

    public final Player getAttacker(){
        return this.attacker;
    }

    public final Player getDefender(){
        return this.defender;
    }

    public static void processDamage(EntityDamageByEntityEvent e){
        if(e.getEntity() instanceof Player){
            Player defender = (Player) e.getEntity();
            Player attacker = getAggressor(e.getDamager());
            if(attacker != null){
                // The check compares object identity, so a player hit by their own arrow does not
                // enter combat.
                if(attacker != defender){
                    callEvent(new PVPEvent(attacker, defender));
                }
            }
        }
    }

    /**
     * Resolves the attacking player: the damager itself if it is a player, or a projectile's
     * shooter if that shooter is a player. In any other case, such as a mob or a dispenser arrow,
     * it returns null.
     */
    private static Player getAggressor(Entity entity){
        if(entity instanceof Player){
            return (Player) entity;
        }else if(entity instanceof Projectile){
            Projectile projectile = (Projectile) entity;
            if(projectile.getShooter() instanceof Player){
                return (Player) projectile.getShooter();
            }else{
                return null;
            }
        }else{
            return null;
        }
    }

    private static void callEvent(Event event){
        // callEvent runs every registered listener synchronously, so both players are already
        // tagged by the time processDamage returns.
        Bukkit.getServer().getPluginManager().callEvent(event);
    }
}
