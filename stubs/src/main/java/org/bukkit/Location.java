package org.bukkit;

/**
 * Stand-in for the Minecraft server: a place in the world, of which FightingFights reads the
 * block under it.
 */
public class Location {

    private final double x;
    private final double z;

    public Location(double x, double z) {
        this.x = x;
        this.z = z;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }
}
