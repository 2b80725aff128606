/*
 * Checks the startup toast drawn in the first frame. It must show a box filled up to (427, 32),
 * then the startup time with two decimals, and each of its first two text lines must fit the
 * 427-pixel width. Calling method_51736 again must still leave one toast, and a click on the title
 * screen must remove it.
 */
package com.github.gallenix.skirkmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class StartupToastTest {
    @Test
    void toastShowsTheStartupTimeOnceUntilAClickOnTheTitleScreen() {
        String first = GameHost.run("frame");
        assertTrue(first.matches("(?s).*fill \\(\\d+, 0\\)-\\(427, 32\\) #\\w+\ntext \"Game startup time: \\d+\\.\\d\\d seconds\" .*"), first);
        assertTrue(first.contains("text \"Defeated 99% of players nationwide\""));
        Matcher line = Pattern.compile("text \"(.*)\" #\\w+ at \\((\\d+), ").matcher(first);
        for (int lines = 0; lines < 2; lines++) {
            assertTrue(line.find());
            // The stand-in font draws 6 px a glyph on a 427 px wide screen.
            assertTrue(Integer.parseInt(line.group(2)) + line.group(1).length() * 6 <= 427, line.group());
        }

        class_310.method_1551().method_51736();
        // With a limit of -1, split keeps trailing empty pieces, so the piece count minus one is
        // the number of occurrences.
        assertEquals(1, GameHost.run("frame").split("Game startup time", -1).length - 1);

        assertFalse(GameHost.run("screen title", "click 10 10", "frame").contains("Game startup time"));
    }
}
