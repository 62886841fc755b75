/*
 * Starts the server with its own config.yml and language.yml, so the exit time, beheading and one
 * message differ from the defaults.
 */
package com.pritalor.fightingfights;

import static com.pritalor.fightingfights.Host.inCombat;
import static com.pritalor.fightingfights.Host.run;
import static com.pritalor.fightingfights.Host.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The plug-in with an edited config.yml and language.yml.
 */
class SettingsTest {

    @BeforeAll
    static void start() throws Exception {
        // language.yml names only Enter Combat, so every other text keeps its default, and because
        // the file exists it is not rewritten.
        Host.start("config.yml", "Time to exit combat (seconds): 2\nAllow Beheading: true\n"
                + "Beheading Base Chance (out of 1): 1\n", "language.yml", "Enter Combat: Fight!\n");
    }

    @Test
    void editedFilesChangeTheExitTimeAndOneMessage() {
        // An exit time of 2 seconds is 40 ticks: red is still tagged after 39 and free on the
        // 40th.
        run("join red", "join blue", "hit red blue 1", "wait 39");
        assertEquals("Fight!", shown("red").get(0));
        assertTrue(inCombat("red"));
        run("wait 1");
        assertFalse(inCombat("red"));
        assertEquals("§3You are no longer in combat.", shown("red").get(3));
    }

    @Test
    void onlyALootingKillDropsTheHead() {
        // The beheading chance is 1, yet only the kill with a Looting sword (loot_bonus_mobs)
        // drops the head; the Sharpness kill still dies but drops none.
        run("join hunter", "join prey", "give hunter diamond_sword loot_bonus_mobs 1", "hit hunter prey 20",
                "join brute", "join other", "give brute diamond_sword damage_all 5", "hit brute other 20");
        assertTrue(Host.server.printed.contains("drop 1 PLAYER_HEAD of prey"));
        assertTrue(Host.server.printed.contains("§cother was slain by brute"));
        assertFalse(Host.server.printed.contains("drop 1 PLAYER_HEAD of other"));
    }
}
