package com.github.gallenix.skirkmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

class SettingsScreenTest {
    private static JsonObject config() {
        return JsonParser.parseString(GameHost.read("config/skirk.json")).getAsJsonObject();
    }

    @Test
    void toggleSliderResetAndDoneReachTheConfigFile() {
        // Inventory, its config button, the pack screen's "Config" button.
        assertTrue(GameHost.run("tick", "screen inventory", "click 285 190", "click 323 37").endsWith("screen Skirk Settings\n"));
        String tabs = GameHost.run("frame");
        for (String tab : new String[]{"Directional Indicator", "Damage Text", "Health Bar", "Blood Overlay"}) {
            assertTrue(tabs.contains("text \"" + tab + "\""), tab);
        }

        assertTrue(GameHost.run("click 270 52", "click 270 74", "frame").contains("text \"Enable Health Bar\""));
        assertTrue(config().get("enableHealthBars").getAsBoolean());
        assertTrue(GameHost.run("frame").contains("text \"On\" #FF55FF55"));

        // Directional Indicator tab, red value slider (third row) clicked half way, then its reset button.
        GameHost.run("click 80 52", "click 272 122");
        assertEquals(128, config().get("directionalIndicatorR").getAsInt());
        GameHost.run("click 380 122");
        assertEquals(206, config().get("directionalIndicatorR").getAsInt());

        // Damage Text tab: 14 rows, the wheel scrolls them up by a row.
        String scrolled = GameHost.run("click 190 52", "scroll 200 100 -1", "frame");
        assertFalse(scrolled.contains("text \"Enable Damage Text\""));
        assertTrue(scrolled.contains("text \"Text Color Red\" #FFE0E0E0 at (20, 70)"));

        // A toggle scrolled into view takes its click; Done at its middle closes the screen, not the hidden row under it.
        GameHost.run("scroll 200 100 -2", "click 250 190");
        assertFalse(config().get("showExclamationPoint").getAsBoolean());
        assertTrue(GameHost.run("click 250 222").endsWith("screen Config\n"));
        assertTrue(config().get("doSizeEffects").getAsBoolean());

        // Text Color Red set half way, then reset on the screen opened again: the default colour, not the one it opened with.
        GameHost.run("click 323 37", "click 190 52", "click 272 98", "click 250 222", "click 323 37", "click 190 52");
        assertEquals(0xFF80FFFF, config().get("textColor").getAsInt());
        GameHost.run("click 380 98");
        assertEquals(0xFFFFFFFF, config().get("textColor").getAsInt());
    }
}
