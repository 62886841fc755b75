package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Minecraft server: a task that schedules and cancels itself.
 */
public abstract class BukkitRunnable implements Runnable {

    private BukkitScheduler.Task task;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        task = Bukkit.getScheduler().schedule(this, delay, period);
    }

    public void cancel() {
        // This throws NullPointerException before scheduling, where Bukkit throws
        // IllegalStateException.
        task.cancelled = true;
    }
}
