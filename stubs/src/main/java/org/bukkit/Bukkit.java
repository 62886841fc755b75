package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Minecraft server: static access to the running server.
 */
public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Replaces any server already set, unlike Bukkit, which throws instead.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static String getVersion() {
        return server.getVersion();
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

}
