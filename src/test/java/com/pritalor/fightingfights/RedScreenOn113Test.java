/*
 * Checks that on a 1.13 version the low-health border goes through the v1_13_R2 classes.
 */
package com.pritalor.fightingfights;

import static com.pritalor.fightingfights.Host.run;
import static com.pritalor.fightingfights.Host.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * A 1.13 server, which sends the red screen through the v1_13_R2 classes.
 */
class RedScreenOn113Test {

    @Test
    void lowHealthSendsThe113Packet() throws Exception {
        // This is set before Host.start because the new Server reads the property when it is
        // built.
        System.setProperty("server.version", "1.13.2");
        Host.start();
        run("join low", "hurt low 18");
        assertEquals(Arrays.asList("world border v1_13_R2 INITIALIZE centre 0.0,0.0 size 100000.0 warning 500000"),
                shown("low"));
    }
}
