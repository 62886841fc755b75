package org.bukkit;

/**
 * Stand-in for the Minecraft server: the colour codes that FightingFights uses.
 */
public enum ChatColor {
    RED("§c");

    private final String code;

    ChatColor(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
