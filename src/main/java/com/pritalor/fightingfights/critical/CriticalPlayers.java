/*
 * Gives players a timed low-health effect. add shows the red screen through the version-selected
 * IRedScreen and starts a HeartBeat task that plays drum beats. When the task stops, it hides the
 * screen and drops itself from the map. playerToHeart is keyed by UUID, is shared by the outer
 * class and every task, and holds at most one running beat per player.
 */
package com.pritalor.fightingfights.critical;

import com.pritalor.fightingfights.FightingFights;
import com.pritalor.fightingfights.critical.redscreen.IRedScreen;
import com.pritalor.fightingfights.util.Version;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CriticalPlayers {

    public static final int CRITICAL_HEALTH = 3;

    private FightingFights plugin;
    private Map<UUID, HeartBeat> playerToHeart = new HashMap<>();

    private IRedScreen redScreen = Version.current.selectRedScreen();

    public CriticalPlayers() {
        this.plugin = FightingFights.plugin;
    }

    public void add(Player player) {
        // Dead players and players already in the map are skipped, so the screen and timer are
        // never doubled for one player.
        if (!player.isDead() && !playerToHeart.containsKey(player.getUniqueId())) {
            HeartBeat newBeat = new HeartBeat(player);
            playerToHeart.put(player.getUniqueId(), newBeat);
        }
    }

    public void remove(Player player) {
        if (playerToHeart.containsKey(player.getUniqueId())) {
            playerToHeart.get(player.getUniqueId()).stop();
        }
    }

    private class HeartBeat extends BukkitRunnable {

        private static final int PERIOD = 30;
        private static final int MAX_DURATION = 200;
        private static final int INITIAL_COUNTDOWN = 6;

        private Player player;
        private int countdown = INITIAL_COUNTDOWN;

        public HeartBeat(Player player) {
            this.player = player;
            redScreen.showTo(player);
            // Delay 0 and period 30 ticks with a countdown of 6 give beats at ticks 0, 30, 60, 90,
            // 120 and 150 after scheduling; the seventh run, at tick 180, stops the task.
            runTaskTimer(plugin, 0L, PERIOD);
        }

        @Override
        public void run() {
            if (countdown > 0) {
                playBeat();
                countdown--;
            } else {
                stop();
            }
        }

        private void playBeat() {
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 0.5F, 0.7F);
            // A second, lower drum (pitch 0.5 against 0.7) follows 5 ticks later, so each beat is
            // a two-part thump.
            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                @Override
                public void run() {
                    player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 0.5F, 0.5F);
                }
            }, 5);
        }

        public void stop() {
            cancel();
            redScreen.hideFrom(player);
            // Dropping the entry, whether stop came from run or from remove, lets a later add
            // start a fresh beat for the same player.
            playerToHeart.remove(player.getUniqueId());
        }
    }
}
