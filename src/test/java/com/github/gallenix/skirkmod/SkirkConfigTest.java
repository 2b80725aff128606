/*
 * Tests SkirkConfig.load against files in a temporary game folder, and tests a colour-channel
 * config entry on its own, without the game host. Each test calls config() first, which points the
 * Fabric loader's game directory at the temp folder, so load reads and writes there. Expected
 * values are taken from the static fields just before loading, because those fields keep whatever
 * an earlier test left.
 */
package com.github.gallenix.skirkmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gallenix.skirkmod.gui.ConfigEntry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SkirkConfigTest {
    @TempDir
    Path gameDir;

    /**
     * Sets the game directory on every call, creates the config folder and returns the path of the
     * named file without creating the file.
     */
    private Path config(String name) throws IOException {
        FabricLoaderImpl.INSTANCE.setGameDir(gameDir);
        Files.createDirectories(gameDir.resolve("config"));
        return gameDir.resolve("config").resolve(name);
    }

    @Test
    void loadSkipsUnknownKeysAndValuesOfTheWrongKind() throws IOException {
        Path file = config("skirk.json");
        // Only directionalIndicatorG has the right kind. The string "7", the number 1 given for a
        // boolean and the array are rejected, so their fields keep their earlier values.
        Files.writeString(file, "{\"directionalIndicatorG\": 77, \"indicateTime\": \"7\", \"enableBloodOverlay\": 1,"
                + " \"enableHealthBars\": [true], \"unknownKey\": true}");
        int indicateTime = SkirkConfig.indicateTime;
        boolean bloodOverlay = SkirkConfig.enableBloodOverlay;
        boolean healthBars = SkirkConfig.enableHealthBars;

        SkirkConfig.load();

        assertEquals(77, SkirkConfig.directionalIndicatorG);
        assertEquals(indicateTime, SkirkConfig.indicateTime);
        assertEquals(bloodOverlay, SkirkConfig.enableBloodOverlay);
        assertEquals(healthBars, SkirkConfig.enableHealthBars);
        // Load also rewrites the file: the unknown key is dropped, and rejected entries are
        // written back with the current values.
        JsonObject written = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertFalse(written.has("unknownKey"));
        assertEquals(indicateTime, written.get("indicateTime").getAsInt());
        assertEquals(77, written.get("directionalIndicatorG").getAsInt());
    }

    @Test
    void oldTomlIsMigratedWhenNoJsonExists() throws IOException {
        // The section header and the indentation are tolerated. The quoted "12", the fractional
        // 12.5 given for an int field and the unknown name are skipped.
        Files.writeString(config("skirk.toml"), "# old settings\n[indicator]\n  indicateTime = 40\nenableFadeOut = false\n"
                + "directionalIndicatorDistance = \"12\"\nalpha = 12.5\nnotASetting = 3\n");
        int distance = SkirkConfig.directionalIndicatorDistance;
        int alpha = SkirkConfig.alpha;

        SkirkConfig.load();

        assertEquals(40, SkirkConfig.indicateTime);
        assertFalse(SkirkConfig.enableFadeOut);
        assertEquals(distance, SkirkConfig.directionalIndicatorDistance);
        assertEquals(alpha, SkirkConfig.alpha);
        // With no skirk.json present, load writes one from the migrated values.
        assertTrue(Files.readString(config("skirk.json")).contains("\"indicateTime\":40"));
        // Puts the static flag back so that later tests in this JVM see it enabled.
        SkirkConfig.enableFadeOut = true;
    }

    @Test
    void colourChannelSetAndResetLeaveTheOtherChannelsAlone() throws IOException {
        // Called only to point the game directory at this test's temp folder.
        config("skirk.json");
        int[] color = {0xFF336699};
        // Shift 8 selects bits 8 to 15 of the ARGB int, which hold 0x66 in 0xFF336699.
        ConfigEntry.ColorChannelEntry green = new ConfigEntry.ColorChannelEntry(class_2561.method_43470("Green"), new ConfigEntry.FieldAccess<>() {
            public Integer get() {
                return color[0];
            }

            public void set(Integer value) {
                color[0] = value;
            }

            public Integer getDefault() {
                return 0x80112233;
            }
        }, 8);

        // 0x1FF ends up as 0xFF in the green byte, and no bit spills into red.
        green.set(0x1FF);
        assertEquals(0xFF33FF99, color[0]);
        assertEquals(0xFF, green.get());
        // Reset takes only the green byte of the default 0x80112233, which is 0x22, so this
        // colour's alpha, red and blue stay as they were.
        green.resetToDefault();
        assertEquals(0xFF332299, color[0]);
    }
}
