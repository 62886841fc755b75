package org.bukkit.command;

/**
 * Stand-in for the Minecraft server: a command that a sender can run.
 */
public class Command {
}
