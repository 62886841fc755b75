/*
 * Drives one shared server through console lines and checks what the plug-in does: the files it
 * writes on enable, the gear command, tagging by hits and arrows, the exit timer, flight and
 * command blocking, quitting, death and the low-health warning. Host.start runs once for the
 * class, so the server, its scheduler clock and its printed list carry over from test to test.
 * Player names are therefore never reused, printed is checked with contains or against a size
 * taken just before, and a player's shown list is read by index from that player's own join.
 */
package com.pritalor.fightingfights;

import static com.pritalor.fightingfights.Host.inCombat;
import static com.pritalor.fightingfights.Host.run;
import static com.pritalor.fightingfights.Host.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritalor.fightingfights.util.language.Message;
import com.pritalor.fightingfights.util.language.MessageSetting;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The plug-in's jobs with the default settings on a 1.14 server, each player used by one test.
 */
class FightingFightsTest {

    /**
     * The border a player gets on low health, with a warning distance larger than its size, sent
     * through the v1_14_R1 classes of a 1.14 server.
     */
    private static final String BORDER_SHOWN = "world border v1_14_R1 INITIALIZE centre 0.0,0.0 size 100000.0 warning 500000";
    /**
     * The border that undoes the warning: it is sent on death, when health rises again and when
     * the beats end.
     */
    private static final String BORDER_CLEARED = "world border v1_14_R1 INITIALIZE centre 0.0,0.0 size 600000.0 warning 0";

    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    @Test
    void enableWritesDefaultsAndAnswersGear() {
        // Host.start was given no files, so these are the files the plug-in wrote itself on
        // enable.
        FileConfiguration config = YamlConfiguration.loadConfiguration(Host.FOLDER.resolve("config.yml").toFile());
        assertEquals(15, config.getInt("Time to exit combat (seconds)"));
        assertTrue(config.getStringList("Commands blocked by combat").contains("/t spawn"));
        FileConfiguration language = YamlConfiguration.loadConfiguration(Host.FOLDER.resolve("language.yml").toFile());
        for (Message message : Message.values()) {
            MessageSetting setting = message.getMessageSetting();
            // Language writes each text under its key when language.yml is missing, so every key
            // must hold its default.
            assertEquals(setting.getDefault(), language.getString(setting.getName()));
        }
        run("join nogear", "cmd nogear /gear");
        // Without combat.gear the command only answers with the red denial.
        assertEquals(Arrays.asList("§cYou do not have permission for this command"), shown("nogear"));
    }

    @Test
    void gearIsWornAndHeld() {
        run("join geared combat.gear", "cmd geared /gear");
        PlayerInventory inventory = Host.server.getPlayer("geared").getInventory();
        assertEquals(Material.DIAMOND_HELMET, inventory.getHelmet().getType());
        assertEquals(Material.DIAMOND_CHESTPLATE, inventory.getChestplate().getType());
        assertEquals(Material.DIAMOND_LEGGINGS, inventory.getLeggings().getType());
        assertEquals(Material.DIAMOND_BOOTS, inventory.getBoots().getType());
        // Only the end of the inventory's text is compared, and the whole text is the failure
        // message when it differs.
        assertTrue(inventory.toString().endsWith("held [1 DIAMOND_SWORD {FIRE_ASPECT=2, DURABILITY=3, DAMAGE_ALL=5, "
                + "SWEEPING_EDGE=3}, 1 BOW {ARROW_DAMAGE=5, DURABILITY=3, ARROW_INFINITE=1, ARROW_KNOCKBACK=2, "
                + "ARROW_FIRE=1}, 3 ENCHANTED_GOLDEN_APPLE, 64 COOKED_PORKCHOP, 1 ARROW]"), inventory.toString());
    }

    @Test
    void gearWithWildcardTwiceHoldsTheSecondArmourAndTheConsoleGetsNone() {
        // combat.* grants the gear command; on the second run the armour slots are already full,
        // so the second set lands among the held items after the arrow.
        run("join wildcard combat.*", "cmd wildcard /gear", "cmd wildcard /gear");
        String held = Host.server.getPlayer("wildcard").getInventory().toString();
        assertTrue(held.endsWith("1 ARROW, 1 DIAMOND_HELMET {DURABILITY=3, PROTECTION_ENVIRONMENTAL=4}, "
                + "1 DIAMOND_CHESTPLATE {DURABILITY=3, PROTECTION_ENVIRONMENTAL=4}, 1 DIAMOND_LEGGINGS {DURABILITY=3, "
                + "PROTECTION_ENVIRONMENTAL=4}, 1 DIAMOND_BOOTS {DURABILITY=3, PROTECTION_ENVIRONMENTAL=4}]"), held);
        // Everything the console is sent goes into printed, so an unchanged size means gear typed
        // at the console got no answer at all.
        int printed = Host.server.printed.size();
        run("gear");
        assertEquals(printed, Host.server.printed.size());
    }

    @Test
    void hitTagsBothUntilTheExitTime() {
        run("join ann", "join ben", "hit ann ben 1");
        assertTrue(inCombat("ann") && inCombat("ben"));
        // While ben is tagged, his player-list name is sent in red.
        assertEquals(Arrays.asList("§cYou have entered combat!", "list name §cben"), shown("ben"));
        // The default exit time is 15 seconds, 300 ticks at 20 a second: both are still tagged
        // after 299 and free on the 300th.
        run("wait 299");
        assertTrue(inCombat("ann") && inCombat("ben"));
        run("wait 1");
        assertFalse(inCombat("ann") || inCombat("ben"));
        // Past ann's first two entries, leaving combat restores the uncoloured list name and then
        // sends the notice.
        assertEquals(Arrays.asList("list name ann", "§3You are no longer in combat."), shown("ann").subList(2, 4));
    }

    @Test
    void arrowTagsAndAHitRestartsTheTimer() {
        run("join archer", "join target", "shoot archer target 1");
        assertTrue(inCombat("archer") && inCombat("target"));
        // The hit at tick 200 restarts the 300-tick timer, so at tick 400, past the end of the
        // arrow's tag, both are still tagged.
        run("wait 200", "hit archer target 1", "wait 200");
        assertTrue(inCombat("archer") && inCombat("target"));
    }

    @Test
    void notTagged() {
        // Four cases that must tag nobody: an attacker in creative, a victim with combat.ignore, a
        // player shooting themself and damage with no attacker.
        run("join creative", "gamemode creative creative", "join ignorer combat.ignore", "join self", "join hurt",
                "hit creative ignorer 1", "shoot self self 1", "hurt hurt 1");
        for (String name : new String[] {"creative", "ignorer", "self", "hurt"}) {
            // The name is the failure message, so a failure shows which case was tagged.
            assertFalse(inCombat(name), name);
        }
    }

    @Test
    void flightIsDeniedInCombatUnlessCreativeOrAllowed() {
        // The hit tags both, but only pilot, who holds combat.fly, may take off.
        run("join flyer", "join pilot combat.fly", "hit flyer pilot 1", "fly flyer", "fly pilot");
        assertEquals("§cYou can not fly while in combat.", shown("flyer").get(2));
        assertFalse(Host.server.getPlayer("flyer").isFlying());
        assertTrue(Host.server.getPlayer("pilot").isFlying());
        // Creative mode lifts the ban although flyer is still tagged.
        run("gamemode flyer creative", "fly flyer");
        assertTrue(Host.server.getPlayer("flyer").isFlying());
    }

    @Test
    void commandsAreBlockedInCombatUnlessAllowed() {
        // Before any hit the line passes on to the server, which has no /t command and answers
        // Unknown command.
        run("join walker", "join mayor combat.command", "cmd walker /t spawn");
        assertEquals(Arrays.asList("Unknown command"), shown("walker"));
        run("hit walker mayor 1", "cmd walker /t spawn", "cmd walker /home bed", "cmd walker /msg bob hi",
                "cmd mayor /home bed");
        // The denial names only the command's first word; /msg is not blocked and falls through to
        // Unknown command.
        assertEquals(Arrays.asList("§cYou can not use /t while in combat.", "§cYou can not use /home while in combat.",
                "Unknown command"), shown("walker").subList(3, 6));
        // combat.command lets mayor's /home through although he is tagged.
        assertEquals("Unknown command", shown("mayor").get(2));
    }

    @Test
    void quittingInCombatKillsUnlessAllowed() {
        // quitter is tagged without combat.log, logger is tagged but holds it, and leaver was
        // never hit, so only quitter's escape is announced.
        run("join quitter", "join logger combat.log", "join leaver", "hit quitter logger 1",
                "quit quitter", "quit logger", "quit leaver");
        assertTrue(Host.server.printed.contains("§cquitter tried to escape combat"));
        assertFalse(Host.server.printed.contains("§clogger tried to escape combat"));
        assertFalse(Host.server.printed.contains("§cleaver tried to escape combat"));
    }

    @Test
    void deathEndsCombatWithTemplatedMessageAndEffect() {
        // The hit of 20 kills victim, which ends victim's combat at once.
        run("join killer", "join victim", "hit killer victim 20");
        assertTrue(Host.server.printed.contains("§cvictim was slain by killer"));
        assertFalse(inCombat("victim"));
        // After the death the warning border is cleared, then blindness runs for 180 ticks (9
        // seconds) and the blaze death sound plays.
        assertEquals(Arrays.asList("list name victim", BORDER_CLEARED, "effect BLINDNESS for 180 ticks",
                "sound ENTITY_BLAZE_DEATH pitch 1.0"), shown("victim").subList(3, 7));
    }

    @Test
    void lowHealthBeatsSixTimesThenClears() {
        // 16 damage from 20 leaves 4 health, which shows nothing; one more point, down to 3, shows
        // the border.
        run("join weak", "hurt weak 16");
        assertEquals(Arrays.asList(), shown("weak"));
        run("hurt weak 1");
        assertEquals(Arrays.asList(BORDER_SHOWN), shown("weak"));
        run("wait 180");
        // The 13 entries are the border plus twelve sounds: six beats of two sounds each within
        // the 180 ticks.
        assertEquals(13, shown("weak").size());
        run("wait 1");
        // On tick 181 the beats are done and the border is cleared.
        assertEquals(BORDER_CLEARED, shown("weak").get(13));
        run("hurt weak 1", "heal weak 2");
        // A new hurt down to 2 shows the border again, and healing back to 4 clears it at once,
        // without waiting for the beats.
        assertEquals(Arrays.asList(BORDER_SHOWN, BORDER_CLEARED), shown("weak").subList(14, 16));
    }

    @Test
    void respawnProtects() {
        run("join reborn", "respawn reborn", "wait 99", "hurt reborn 1", "wait 1", "hurt reborn 1");
        // The hurt at tick 99 falls inside the respawn protection and does nothing; only the one
        // at tick 100 counts, taking health from 20 to 19.
        assertEquals(19, Host.server.getPlayer("reborn").getHealth());
    }
}
