package org.bukkit.craftbukkit.v1_14_R1;

import org.bukkit.World;

/**
 * Stand-in for the Minecraft server: the world of a 1.14 server, which is its own handle.
 */
public class CraftWorld extends World {

    /**
     * The world itself, where CraftBukkit returns the server's WorldServer.
     */
    public World getHandle() {
        return this;
    }
}
