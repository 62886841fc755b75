package org.bukkit.craftbukkit;

import org.bukkit.World;

/**
 * Stand-in for the Minecraft server: the world border of either version, as a packet carries it.
 */
public class Border {

    public World world;
    double size;
    int warningDistance;
    double centerX;
    double centerZ;

    public void setSize(double size) {
        this.size = size;
    }

    /**
     * No packet carries the damage, so the stand-in keeps none.
     */
    public void setDamageAmount(double damage) {
    }

    public void setWarningDistance(int warningDistance) {
        this.warningDistance = warningDistance;
    }

    public void setCenter(double x, double z) {
        centerX = x;
        centerZ = z;
    }
}
