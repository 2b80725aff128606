/*
 * Starts the shared host with no commands and checks, in one pass, four things: the title screen
 * is shown, a skirk:damage entry is registered in class_7923.field_41180, the config file written
 * on first start holds 22 keys with the expected defaults, and class_465 implements the accessor
 * interface.
 */
package com.github.gallenix.skirkmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gallenix.skirkmod.mixin.AbstractContainerScreenAccessor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_2960;
import net.minecraft.class_465;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startRunsTheClientEntrypointWritesTheDefaultsAndAppliesTheMixins() {
        assertTrue(GameHost.run().contains("screen Title Screen"));
        assertTrue(class_7923.field_41180.entries().containsKey(new class_2960("skirk", "damage")));
        JsonObject config = JsonParser.parseString(GameHost.read("config/skirk.json")).getAsJsonObject();
        // The count is every key written on first start, so adding a setting changes it.
        assertEquals(22, config.size());
        assertTrue(config.get("enableDirectionalIndicator").getAsBoolean());
        assertEquals(25, config.get("indicateTime").getAsInt());
        // -1 is 0xFFFFFFFF read as a signed int.
        assertEquals(-1, config.get("textColor").getAsInt());
        assertTrue(AbstractContainerScreenAccessor.class.isAssignableFrom(class_465.class));
    }
}
