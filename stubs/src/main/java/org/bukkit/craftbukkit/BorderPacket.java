package org.bukkit.craftbukkit;

/**
 * Stand-in for the Minecraft server: the world border packet of either version, which shows the
 * version package it came through, its action, centre, size and warning distance.
 */
public class BorderPacket {

    public enum EnumWorldBorderAction {
        INITIALIZE
    }

    private final String shown;

    public BorderPacket(Border border, EnumWorldBorderAction action) {
        String[] type = getClass().getName().split("\\.");
        shown = "world border " + type[type.length - 2] + " " + action
                + " centre " + border.centerX + "," + border.centerZ + " size " + border.size
                + " warning " + border.warningDistance;
    }

    @Override
    public String toString() {
        return shown;
    }
}
