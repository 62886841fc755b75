/*
 * Writes a message to the server console with the plugin's tag in front.
 */
package com.pritalor.fightingfights.util;

import org.bukkit.Bukkit;

public class ConsoleSender {

    public static void sendMessage(String message) {
        Bukkit.getConsoleSender().sendMessage("[FightingFights] " + message);
    }

}
