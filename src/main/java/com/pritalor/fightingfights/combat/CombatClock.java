package com.pritalor.fightingfights.combat;

import com.pritalor.fightingfights.FightingFights;
import com.pritalor.fightingfights.util.PluginConfig;
import com.pritalor.fightingfights.util.language.Message;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CombatClock extends BukkitRunnable {

    private LiveCombat liveCombat;
    private Player player;
    private int time;

    /**
     * Read once when the class loads, so a later config change does not alter the exit time of new
     * clocks.
     */
    private static final int PVP_COOLDOWN_SECONDS = PluginConfig.getExitTime();

    public CombatClock(Player player, FightingFights plugin){
        this.liveCombat = plugin.getLiveCombat();
        this.player = player;
        this.time = PVP_COOLDOWN_SECONDS;
        // Ticks once per second (20 ticks), starting one second from now, so each tick takes one
        // second off the count.
        this.runTaskTimer(plugin, 20, 20);
    }

    public void resetTimer(){
        time = PVP_COOLDOWN_SECONDS;
    }

    @Override
    public void run() {
        // With an exit time of 10, the tenth tick reaches 0 and combat ends after 10 seconds.
        time--;

        if(time <= 0){
            liveCombat.endCombat(player);
            player.sendMessage(Message.EXIT_COMBAT.get());
            this.cancel();
        }
    }
}
