package org.bukkit;

/**
 * Stand-in for the Minecraft server: the one world every player is in.
 */
public class World {
}
