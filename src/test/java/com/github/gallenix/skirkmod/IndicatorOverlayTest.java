/*
 * Drives the shared game host with text commands and matches the draw calls that a frame prints.
 * It checks the hurt-direction indicator: where it lands on screen, its colour, how its alpha
 * falls over the indicator's lifetime, when it is left out, and the full-screen blood overlay.
 */
package com.github.gallenix.skirkmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The player stands at the origin facing +Z: a source at -X is on the right. The screen centre is (213.5, 120).
 */
class IndicatorOverlayTest {
    /**
     * Captures the x, the y and the RGBA colour text of the first indicator texture that a frame
     * prints.
     */
    private static final Pattern INDICATOR = Pattern.compile(
            "texture skirk:textures/gui/damage_indicator_0\\.png \\(([-\\d.]+), ([-\\d.]+)\\) .* color (.+)\\n");

    @BeforeAll
    static void join() {
        GameHost.run("tick 2");
    }

    /**
     * The config fields are static and shared with the running host, so every test's changes are
     * undone here before the next test.
     */
    @AfterEach
    void defaults() {
        SkirkConfig.enableFadeOut = true;
        SkirkConfig.enableDirectionalIndicator = true;
        SkirkConfig.enableBloodOverlay = false;
    }

    /** Heals the player, lets the last indicator run out and hits the player from the position. */
    private static String hitFrom(String position) {
        // The negative hurt heals the player. Thirty ticks is more than the 25-tick life of an
        // indicator, so an earlier hit cannot still be drawn.
        GameHost.run("hurt player -20", "tick 30", "hurt player 1 at " + position);
        return GameHost.run("tick", "frame");
    }

    @Test
    void hitFromEachSideDrawsTheIndicatorThereInTheConfiguredColour() {
        Matcher right = INDICATOR.matcher(hitFrom("-5 1 0"));
        assertTrue(right.find());
        assertTrue(Double.parseDouble(right.group(1)) > 213.5);
        // An alpha of 0.96 is 24/25: one of the 25 ticks has passed in hitFrom.
        assertEquals("0.81 0.00 0.15 0.96", right.group(3));

        // A source straight ahead puts the indicator at the top edge (y 0), and a source behind
        // puts it below the 120 centre.
        Matcher ahead = INDICATOR.matcher(hitFrom("0 1 5"));
        assertTrue(ahead.find());
        assertEquals("0", ahead.group(2));
        Matcher behind = INDICATOR.matcher(hitFrom("0 1 -5"));
        assertTrue(behind.find());
        assertTrue(Double.parseDouble(behind.group(2)) > 120);
    }

    @Test
    void indicatorFadesOverIndicateTimeOrStaysOpaqueWithoutFadeOut() {
        hitFrom("-5 1 0");
        // After 1 + 11 = 12 ticks the alpha is 13/25 = 0.52, and after 12 + 13 = 25 ticks the
        // indicator is gone.
        assertTrue(GameHost.run("tick 11", "frame").contains("color 0.81 0.00 0.15 0.52"));
        assertFalse(GameHost.run("tick 13", "frame").contains("damage_indicator"));

        SkirkConfig.enableFadeOut = false;
        hitFrom("-5 1 0");
        // Without fading it stays at 1.00 through tick 23, yet it still ends by tick 25.
        assertTrue(GameHost.run("tick 22", "frame").contains("color 0.81 0.00 0.15 1.00"));
        assertFalse(GameHost.run("tick 2", "frame").contains("damage_indicator"));
    }

    @Test
    void noIndicatorWhenDisabledOrWithoutAPositionedSource() {
        // A hurt command without "at" carries no source position, so no indicator is drawn.
        GameHost.run("hurt player -20", "tick 30", "hurt player 1");
        assertFalse(GameHost.run("tick", "frame").contains("damage_indicator"));

        SkirkConfig.enableDirectionalIndicator = false;
        assertFalse(hitFrom("-5 1 0").contains("damage_indicator"));
    }

    @Test
    void bloodOverlayOnlyBelowHalfHealthWhenEnabled() {
        // Taking 10 of 20 leaves exactly half, which does not draw the overlay; the extra 0.5
        // below half does.
        GameHost.run("hurt player -20", "hurt player 10");
        // The overlay covers the whole 427 by 240 screen with no tint.
        String blood = "texture skirk:textures/gui/blood_overlay.png (0, 0) (427, 0) (427, 240) (0, 240) color 1.00 1.00 1.00 1.00";
        SkirkConfig.enableBloodOverlay = true;
        assertFalse(GameHost.run("frame").contains(blood));
        GameHost.run("hurt player 0.5");
        assertTrue(GameHost.run("frame").contains(blood));
    }
}
