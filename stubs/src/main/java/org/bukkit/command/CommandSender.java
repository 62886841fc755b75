package org.bukkit.command;

/**
 * Stand-in for the Minecraft server: a player or the console.
 */
public interface CommandSender {

    void sendMessage(String message);

}
