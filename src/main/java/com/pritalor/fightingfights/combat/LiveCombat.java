/*
 * Tracks, by UUID, which players are in combat, along with each one's CombatClock and the tab-list
 * name they had before. startCombat fills all three collections, starts the clock and turns the
 * list name red. endCombat empties them, cancels the clock and restores the saved name.
 * continueCombat only resets the countdown. Because entries are added and removed together, a UUID
 * in playersInCombat always has a clock and a saved name.
 */
package com.pritalor.fightingfights.combat;

import com.pritalor.fightingfights.FightingFights;
import com.pritalor.fightingfights.util.language.Message;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class LiveCombat {

    private FightingFights plugin;
    private Set<UUID> playersInCombat;
    private Map<UUID, CombatClock> playerToClock;
    private Map<UUID, String> playerToOldTabName;

    public LiveCombat(){
        plugin = FightingFights.plugin;
        playersInCombat = new HashSet<>();
        playerToClock = new HashMap<>();
        playerToOldTabName = new HashMap<>();
    }

    public void startCombat(Player player){
        UUID playerID = player.getUniqueId();
        if(!playersInCombat.contains(playerID)){
            playersInCombat.add(playerID);
            CombatClock combatClock = new CombatClock(player, plugin);
            playerToClock.put(playerID, combatClock);
            player.sendMessage(Message.ENTER_COMBAT.get());
            // Entering combat pulls a flying player down at once, and CombatListener then refuses
            // new flight attempts.
            player.setFlying(false);
            // The name is saved before it is recoloured, so endCombat can put back the original
            // formatting.
            playerToOldTabName.put(playerID, player.getPlayerListName());
            player.setPlayerListName(getRedListName(player.getPlayerListName()));
        }
    }

    private String getRedListName(String oldName){
        // Only numeric colour codes are replaced. For example, "§2Steve" becomes "§c§cSteve",
        // while a letter code such as "§a" is left as it is.
        return ChatColor.RED + oldName.replaceAll("§[0-9]", ChatColor.RED.toString());
    }

    public void endCombat(Player player){
        UUID playerID = player.getUniqueId();
        if(playersInCombat.contains(playerID)){
            playersInCombat.remove(playerID);
            CombatClock combatClock = playerToClock.get(playerID);
            // Cancelling stops the runnable, so a clock that has not yet reached zero cannot call
            // endCombat again later.
            combatClock.cancel();
            playerToClock.remove(playerID);
            player.setPlayerListName(playerToOldTabName.get(playerID));
            playerToOldTabName.remove(playerID);
        }
    }

    public void continueCombat(Player player){
        UUID playerID = player.getUniqueId();
        CombatClock combatClock = playerToClock.get(playerID);
        // A player who is not in combat has no clock, so this call does nothing for them.
        if(combatClock != null){
            combatClock.resetTimer();
        }
    }

    public boolean isCombatant(Player player){
        return playersInCombat.contains(player.getUniqueId());
    }


}
