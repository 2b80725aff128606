/*
 * Checks the damage texts and health bars for hits the local player does not deal. join spawns a
 * skeleton that serves as the attacker, and each test spawns entities under its own names. Those
 * entities stay in the world for later tests. defaults switches the health bar options back off
 * after each test.
 */
package com.github.gallenix.skirkmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gallenix.skirkmod.damageindicator.DamageTextHandler;

import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DamageTextTest {
    @BeforeAll
    static void join() {
        // The skeleton has 20 health and stands at 0 0 12; most hurt commands use it as the
        // attacker.
        GameHost.run("tick", "spawn skeleton skeleton 0 0 12 20");
    }

    @AfterEach
    void defaults() {
        SkirkConfig.enableHealthBars = false;
        SkirkConfig.onlyShowTargetHealthBar = false;
    }

    private static class_1297 entity(String name) {
        // Searches the world by display name, so a test can move an entity directly with
        // method_23327. Throws AssertionError with the name if none matches.
        for (class_1297 entity : class_310.method_1551().field_1687.method_18112()) {
            if (entity.method_5477().getString().equals(name)) return entity;
        }
        throw new AssertionError(name);
    }

    @Test
    void mobHurtByAMobShowsItsNumberInTheNextFrame() {
        GameHost.run("spawn zombie zombie 2 0 4 20", "tick", "hurt zombie 6 by skeleton", "tick");
        // 6 damage is expected in #FFFFF000, the same colour colourBandsAtTheirEdges expects for
        // 7.
        assertTrue(GameHost.run("frame").contains("text \"6\" #FFFFF000"));
    }

    @Test
    void noNumberForThePlayersOwnHitsOrForDamageToThePlayer() {
        // Neither the player's own hit nor damage to the player may add a text across the
        // following tick.
        GameHost.run("spawn own zombie -2 0 4 20", "tick", "attack own 3", "hurt player 2 by skeleton at 0 1 12");
        int before = DamageTextHandler.getDamageTexts().size();
        GameHost.run("tick");
        assertEquals(before, DamageTextHandler.getDamageTexts().size());
    }

    @Test
    void noNumberThroughASolidBlock() {
        // A solid block at 0 1 3 lies on the way toward the zombie at 0 0 6.
        GameHost.run("spawn hidden zombie 0 0 6 20", "block 0 1 3", "tick", "hurt hidden 4 by skeleton", "tick");
        assertFalse(GameHost.run("frame").contains("text \"4\""));
    }

    @Test
    void entityLeavingTheRangeStartsAfresh() {
        GameHost.run("spawn wanderer zombie 8 0 0 20", "tick");
        // The zombie is hurt while moved out to x 80 and only brought back afterwards, so the 9
        // must not show.
        entity("wanderer").method_23327(80, 0, 0);
        GameHost.run("tick", "hurt wanderer 9 by skeleton");
        entity("wanderer").method_23327(8, 0, 0);
        GameHost.run("tick");
        assertFalse(GameHost.run("frame").contains("text \"9\""));
    }

    @Test
    void colourBandsAtTheirEdges() {
        // Each pair sits on one colour edge: 15.5 shows "16" in FF0000 while 15 shows FF2222, and
        // 7.5 shows "8" in FF8200 while 7 shows FFF000.
        GameHost.run("spawn a zombie -3 0 5 20", "spawn b zombie -1 0 5 20", "spawn c zombie 1 0 5 20", "spawn d zombie 3 0 5 20", "tick",
                "hurt a 15.5 by skeleton", "hurt b 15 by skeleton", "hurt c 7.5 by skeleton", "hurt d 7 by skeleton", "tick");
        String frame = GameHost.run("frame");
        assertTrue(frame.contains("text \"16\" #FFFF0000"));
        assertTrue(frame.contains("text \"15\" #FFFF2222"));
        assertTrue(frame.contains("text \"8\" #FFFF8200"));
        assertTrue(frame.contains("text \"7\" #FFFFF000"));
    }

    @Test
    void healthBarsRoundTheirTextAndFollowTheTargetOnlyMode() {
        // Health 4.5 of 19.2 must show "5 / 20", so both values are rounded.
        GameHost.run("spawn bar zombie 0 0 3 4.5 19.2", "spawn other zombie -4 0 2 7 30", "tick");
        SkirkConfig.enableHealthBars = true;
        String all = GameHost.run("frame");
        assertTrue(all.contains("text \"5 / 20\""));
        assertTrue(all.contains("text \"7 / 30\""));

        SkirkConfig.onlyShowTargetHealthBar = true;
        // Makes bar the field_1765 target, so only its bar is drawn in target-only mode.
        String target = GameHost.run("target bar", "frame");
        assertTrue(target.contains("text \"5 / 20\""));
        assertFalse(target.contains("text \"7 / 30\""));
    }
}
