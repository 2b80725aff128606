package com.github.gallenix.skirkmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class StartupToastTest {
    @Test
    void toastShowsTheStartupTimeOnceUntilAClickOnTheTitleScreen() {
        String first = GameHost.run("frame");
        assertTrue(first.matches("(?s).*text \"Game startup time: \\d+\\.\\d\\d seconds\" .*"));
        assertTrue(first.contains("text \"Defeated 99% of players nationwide\""));

        class_310.method_1551().method_51736();
        assertEquals(1, GameHost.run("frame").split("Game startup time", -1).length - 1);

        assertFalse(GameHost.run("screen title", "click 10 10", "frame").contains("Game startup time"));
    }
}
