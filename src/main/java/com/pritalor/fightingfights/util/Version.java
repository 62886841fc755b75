/*
 * Picks the red-screen implementation for the running server by matching its version text.
 * Anything other than 1.13 or 1.14 falls back to the no-op screen.
 */
package com.pritalor.fightingfights.util;

import com.pritalor.fightingfights.critical.redscreen.IRedScreen;
import com.pritalor.fightingfights.critical.redscreen.RedScreen_Unknown;
import com.pritalor.fightingfights.critical.redscreen.RedScreen_V1_13;
import com.pritalor.fightingfights.critical.redscreen.RedScreen_V1_14;

import org.bukkit.Bukkit;

public enum Version {

    UNKNOWN, V1_13, V1_14;

    private static Version getVersion() {
        String versionString = Bukkit.getVersion();
        // These are plain substring checks on Bukkit.getVersion() and the first match wins, so a
        // string with "1.14.4" gives V1_14.
        if (versionString.contains("1.14")) {
            return Version.V1_14;
        } else if (versionString.contains("1.13")) {
            return Version.V1_13;
        } else {
            return Version.UNKNOWN;
        }
    }

    /**
     * Computed once when the enum class initialises; CriticalPlayers reads it when an instance is
     * built.
     */
    public static Version current = getVersion();

    /**
     * Each call returns a new instance.
     */
    public IRedScreen selectRedScreen() {
        switch (this) {
            case V1_13:
                return new RedScreen_V1_13();
            case V1_14:
                return new RedScreen_V1_14();
            default:
                return new RedScreen_Unknown();
        }
    }

}
