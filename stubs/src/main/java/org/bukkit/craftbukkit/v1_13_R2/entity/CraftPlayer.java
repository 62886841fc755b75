package org.bukkit.craftbukkit.v1_13_R2.entity;

import org.bukkit.craftbukkit.EntityPlayer;
import org.bukkit.entity.Player;

/**
 * Stand-in for the Minecraft server: a player on a 1.13 server.
 */
public class CraftPlayer extends Player {

    public CraftPlayer(String name, String... permissions) {
        super(name, permissions);
    }

    /**
     * A new EntityPlayer on every call, where CraftBukkit returns the same one.
     */
    public EntityPlayer getHandle() {
        return new EntityPlayer(this);
    }
}
