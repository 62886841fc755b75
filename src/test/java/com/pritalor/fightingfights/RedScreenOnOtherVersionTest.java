/*
 * Checks that on a version other than 1.13 or 1.14 low health sends no border but still plays the
 * heartbeat.
 */
package com.pritalor.fightingfights;

import static com.pritalor.fightingfights.Host.run;
import static com.pritalor.fightingfights.Host.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * A server of neither 1.13 nor 1.14, which shows no red screen but plays the heartbeat.
 */
class RedScreenOnOtherVersionTest {

    @Test
    void lowHealthShowsNoPacket() throws Exception {
        System.setProperty("server.version", "1.12.2");
        Host.start();
        run("join low", "hurt low 18", "wait 200");
        // Over 200 ticks the twelve entries are six beats of two sounds each, with no border among
        // them, a higher pitch followed by a lower one.
        assertEquals(12, shown("low").size());
        assertEquals(Arrays.asList("sound BLOCK_NOTE_BLOCK_BASEDRUM pitch 0.7", "sound BLOCK_NOTE_BLOCK_BASEDRUM pitch 0.5"),
                shown("low").subList(0, 2));
    }
}
