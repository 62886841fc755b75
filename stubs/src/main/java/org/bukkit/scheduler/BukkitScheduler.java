package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Minecraft server: runs tasks on the ticks that {@link #tick} advances. A task
 * with delay d first runs d ticks later, the next tick at the earliest, then every period ticks
 * until cancelled; a period of 0 runs it once.
 */
public class BukkitScheduler {

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay) {
        schedule(runnable, delay, 0);
    }

    /**
     * A period of 0 runs the task once here, while Bukkit's timers run it every tick.
     */
    Task schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.cancelled && task.next == currentTick) {
                    task.runnable.run();
                    task.next += task.period;
                }
            }
            tasks.removeIf(task -> task.cancelled || task.next <= currentTick);
        }
    }

    static class Task {

        private final Runnable runnable;
        private final long period;
        private long next;
        boolean cancelled;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
