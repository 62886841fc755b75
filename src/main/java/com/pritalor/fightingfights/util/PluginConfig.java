/*
 * Loads the plugin's settings from config.yml into static fields that the getters read, so the
 * constructor must run before any getter. If the file exists, each key is read from it, and if any
 * read throws, every field is reset to its built-in default. If the file is missing, the defaults
 * are applied and also written out as a new config.yml. Building another instance re-reads the
 * file and replaces the values for all callers.
 */
package com.pritalor.fightingfights.util;

import com.google.common.collect.ImmutableList;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginConfig {

    /**
     * Read again by each load, so edits made while the server runs are seen by a reload.
     */
    private static final File file = new File("plugins/FightingFights", "config.yml");
    /**
     * Holds the configuration parsed by the latest load; createDefault writes into this same
     * object before saving it.
     */
    private static FileConfiguration config;

    public PluginConfig() {
        load();
    }

    //exit time
    private static String exitTimeString = "Time to exit combat (seconds)";
    private static int exitTimeDefault = 15;
    private static int exitTime;

    /**
     * get time to exit combat in seconds
     */
    public static int getExitTime() {
        return exitTime;
    }

    //respawn protection
    private static String respawnProtectionString = "Respawn protection duration (seconds)";
    private static int respawnProtectionDefault = 5;
    private static int respawnProtection;

    /**
     * get respawn protection duration in ticks
     */
    public static int getRespawnProtectionTicks() {
        // Converts seconds to server ticks at 20 per second: the default 5 seconds becomes 100
        // ticks.
        return respawnProtection * 20;
    }

    //punish log
    private static String punishLogString = "Punish combat log";
    private static boolean punishLogDefault = true;
    private static boolean punishLog;

    /**
     * determine whether to punish log-offs
     */
    public static boolean punishLog() {
        return punishLog;
    }

    //low health effect
    private static String lowHeathEffectString = "Use low health effect";
    private static boolean lowHeathEffectDefault = true;
    private static boolean lowHeathEffect;

    /**
     * determines if the low health red screen and heartbeat sound should be played
     */
    public static boolean useLowHealthEffect(){
        return lowHeathEffect;
    }

    //death effect
    private static String deathEffectString = "Use death effect";
    private static boolean deathEffectDefault = true;
    private static boolean deathEffect;

    /**
     * determines if a player death effect should be played when players die in combat
     */
    public static boolean useDeathEffect(){
        return deathEffect;
    }

    //blocked commands
    private static String blockedCommandsString = "Commands blocked by combat";
    /**
     * Immutable, and loadDefaults assigns this very list to blockedCommands, so after a default
     * load that list cannot be changed.
     */
    private static List<String> blockedCommandsDefault = new ImmutableList.Builder<String>()
            .add("/hub").add("/spawn").add("/home").add("/back")
            .add("/warp").add("/vortex").add("/top").add("/bottom")
            .add("/jump").add("/t spawn").add("/town spawn")
            .build();
    public static List<String> blockedCommands;

    public static boolean isBlocked (String command) {
        for (String blocked : blockedCommands) {
            // A case-sensitive substring test: with "/home" listed, "/homes" and "/home bed" are
            // both blocked. An empty list blocks nothing.
            if (command.contains(blocked))
                return true;
        }
        return false;
    }

    //beheading
    private static String beheadingString = "Allow Beheading";
    private static boolean beheadingDefault = true;
    private static boolean beheading;

    public static boolean isBeheadingEnabled() {
        return beheading;
    }

    //beheading base
    private static String beheadingBaseString = "Beheading Base Chance (out of 1)";
    private static double beheadingBaseDefault = 0;
    private static double beheadingBase;

    public static double getBeheadingBaseChance() {
        return beheadingBase;
    }

    //beheading looting
    private static String beheadingLootingString = "Beheading Chance per looting level (out of 1)";
    private static double beheadingLootingDefault = 0.15;
    private static double beheadingLooting;

    public static double getBeheadingLootingChance() {
        return beheadingLooting;
    }

    /**
     * load the config.yml
     */
    private static void load() {
        config = YamlConfiguration.loadConfiguration(file);
        // A missing file still gives a configuration object here, which createDefault then fills
        // and saves.
        if (file.exists()) {
            try {
                // A key absent from an existing file does not fall back to the field default:
                // Bukkit's getters return 0, false or an empty list instead.
                exitTime = config.getInt(exitTimeString);
                respawnProtection = config.getInt(respawnProtectionString);
                punishLog = config.getBoolean(punishLogString);
                lowHeathEffect = config.getBoolean(lowHeathEffectString);
                deathEffect = config.getBoolean(deathEffectString);
                beheading = config.getBoolean(beheadingString);
                beheadingBase = config.getDouble(beheadingBaseString);
                beheadingLooting = config.getDouble(beheadingLootingString);
                blockedCommands = config.getStringList(blockedCommandsString);
            } catch (Exception e) {
                // loadDefaults overwrites every field, including any already read before the
                // failure.
                loadDefaults();
            }
        } else {
            loadDefaults();
            // The fields already hold the defaults, and createDefault only writes the same values
            // to disk, so a failed save still leaves usable settings.
            createDefault();
        }
    }

    /**
     * attempts to save the given FileConfiguration to config.yml
     */
    private static void saveConfig() {
        try {
            config.save(file);
        } catch (Exception e) {
            // A failed save is only reported on the console; the in-memory values stay as loaded.
            ConsoleSender.sendMessage("Error saving config.yml");
        }
    }

    /**
     * creates config.yml with defaults
     */
    private static void createDefault() {
        config.set(exitTimeString, exitTimeDefault);
        config.set(respawnProtectionString, respawnProtectionDefault);
        config.set(punishLogString, punishLogDefault);
        config.set(lowHeathEffectString, lowHeathEffectDefault);
        config.set(deathEffectString, deathEffectDefault);
        config.set(beheadingString, beheadingDefault);
        config.set(beheadingBaseString, beheadingBaseDefault);
        config.set(beheadingLootingString, beheadingLootingDefault);
        config.set(blockedCommandsString, blockedCommandsDefault);
        saveConfig();
    }

    /**
     * loads configuration with default values
     */
    private static void loadDefaults() {
        exitTime = exitTimeDefault;
        respawnProtection = respawnProtectionDefault;
        punishLog = punishLogDefault;
        lowHeathEffect = lowHeathEffectDefault;
        deathEffect = deathEffectDefault;
        beheading = beheadingDefault;
        beheadingBase = beheadingBaseDefault;
        beheadingLooting = beheadingLootingDefault;
        blockedCommands = blockedCommandsDefault;
    }

}
