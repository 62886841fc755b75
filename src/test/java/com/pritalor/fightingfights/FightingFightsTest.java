package com.pritalor.fightingfights;

import static com.pritalor.fightingfights.Host.inCombat;
import static com.pritalor.fightingfights.Host.run;
import static com.pritalor.fightingfights.Host.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritalor.fightingfights.util.language.Message;
import com.pritalor.fightingfights.util.language.MessageSetting;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The plug-in's jobs with the default settings on a 1.14 server, each player used by one test.
 */
class FightingFightsTest {

    private static final String BORDER_SHOWN = "world border v1_14_R1 INITIALIZE centre 0.0,0.0 size 100000.0 warning 500000";
    private static final String BORDER_CLEARED = "world border v1_14_R1 INITIALIZE centre 0.0,0.0 size 600000.0 warning 0";

    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    @Test
    void enableWritesDefaultsAndAnswersGear() {
        FileConfiguration config = YamlConfiguration.loadConfiguration(Host.FOLDER.resolve("config.yml").toFile());
        assertEquals(15, config.getInt("Time to exit combat (seconds)"));
        assertTrue(config.getStringList("Commands blocked by combat").contains("/t spawn"));
        FileConfiguration language = YamlConfiguration.loadConfiguration(Host.FOLDER.resolve("language.yml").toFile());
        for (Message message : Message.values()) {
            MessageSetting setting = message.getMessageSetting();
            assertEquals(setting.getDefault(), language.getString(setting.getName()));
        }
        run("join nogear", "cmd nogear /gear");
        assertEquals(Arrays.asList("§cYou do not have permission for this command"), shown("nogear"));
    }

    @Test
    void hitTagsBothUntilTheExitTime() {
        run("join ann", "join ben", "hit ann ben 1");
        assertTrue(inCombat("ann") && inCombat("ben"));
        assertEquals(Arrays.asList("§cYou have entered combat!", "list name §cben"), shown("ben"));
        run("wait 299");
        assertTrue(inCombat("ann") && inCombat("ben"));
        run("wait 1");
        assertFalse(inCombat("ann") || inCombat("ben"));
        assertEquals(Arrays.asList("list name ann", "§3You are no longer in combat."), shown("ann").subList(2, 4));
    }

    @Test
    void commandsAreBlockedInCombatUnlessAllowed() {
        run("join walker", "join mayor combat.command", "cmd walker /t spawn");
        assertEquals(Arrays.asList("Unknown command"), shown("walker"));
        run("hit walker mayor 1", "cmd walker /t spawn", "cmd walker /home bed", "cmd walker /msg bob hi",
                "cmd mayor /home bed");
        assertEquals(Arrays.asList("§cYou can not use /t while in combat.", "§cYou can not use /home while in combat.",
                "Unknown command"), shown("walker").subList(3, 6));
        assertEquals("Unknown command", shown("mayor").get(2));
    }
}
