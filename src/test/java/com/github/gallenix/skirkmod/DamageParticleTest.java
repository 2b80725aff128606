/*
 * Checks the damage-number particles end to end through GameHost commands. Tests read the printed
 * text lines with TEXT and change SkirkConfig flags. After each test, defaults restores the flags
 * and ticks long enough that no earlier particle is still drawn.
 */
package com.github.gallenix.skirkmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gallenix.skirkmod.immersivedamageindicators.animation.AnimationKeyframe;
import com.github.gallenix.skirkmod.immersivedamageindicators.animation.DamageAnimation;
import com.github.gallenix.skirkmod.immersivedamageindicators.particle.DamageParticle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DamageParticleTest {
    /**
     * Captures the number with an optional "!" and its eight-digit hex ARGB colour. ".*" takes the
     * rest of the line, including any font suffix.
     */
    private static final Pattern TEXT = Pattern.compile("text \"(\\d+!?)\" #([0-9A-F]{8}) at .*");

    @BeforeAll
    static void join() {
        // 100 health keeps the zombie alive: the attacks in this class total 27 damage.
        GameHost.run("tick 10", "spawn zombie zombie 0 0 4 100", "tick", "frame");
    }

    @AfterEach
    void defaults() {
        SkirkConfig.showExclamationPoint = true;
        SkirkConfig.doSizeEffects = true;
        SkirkConfig.doColorEffects = true;
        SkirkConfig.doShakeEffects = true;
        SkirkConfig.useBitmapDamageFont = true;
        SkirkConfig.useDamageNumberShadow = true;
        // Lets the numbers run out; the frame starts the next frame time afresh.
        GameHost.run("tick 30", "frame");
    }

    @Test
    void attackShowsItsNumberInTheBitmapFontShadowFirst() {
        // The first match is the shadow and the second is the number; assertFalse at the end
        // allows only these two.
        Matcher lines = TEXT.matcher(GameHost.run("attack zombie 6", "tick", "frame"));
        assertTrue(lines.find());
        String shadow = lines.group();
        int shadowColor = Integer.parseUnsignedInt(lines.group(2), 16);
        assertTrue(lines.find());
        assertEquals("6!", lines.group(1));
        assertTrue(shadow.endsWith("font skirk:damage_digits") && lines.group().endsWith("font skirk:damage_digits"));
        int color = Integer.parseUnsignedInt(lines.group(2), 16);
        // The shadow keeps the alpha, and its red is the number's red divided by 4. For example,
        // 0xFF becomes 63.
        assertEquals(color >>> 24, shadowColor >>> 24);
        assertEquals((color >> 16 & 0xFF) / 4, shadowColor >> 16 & 0xFF);
        assertFalse(lines.find());
    }

    @Test
    void exclamationPointOnlyOnAFullStrengthHitWithTheOptionOn() {
        // The second attack comes only one tick after the first, so it is not full strength and
        // gets no "!".
        String quick = GameHost.run("attack zombie 5", "tick", "attack zombie 4", "tick", "frame");
        assertTrue(quick.contains("text \"5!\""));
        assertTrue(quick.contains("text \"4\""));

        SkirkConfig.showExclamationPoint = false;
        // Ten ticks pass before the next attack, so only the disabled option can be what removes
        // the "!".
        GameHost.run("tick 10", "frame");
        assertTrue(GameHost.run("attack zombie 3", "tick", "frame").contains("text \"3\""));
    }

    @Test
    void effectsOffGiveSizeOneNoRollAndTheTextColour() {
        // At age 0 of 20: size is 1 + 1 = 2, rotZ is 6 * cos 0 = 6, and the colour is hurtColor at
        // alpha 255.
        DamageAnimation animated = new DamageAnimation(true, 20);
        assertTrue(animated.getKeyframe().size > 1f);
        assertTrue(animated.getKeyframe().rotZ != 0f);
        assertEquals(SkirkConfig.hurtColor, animated.getColor());
        // After 10 ticks the effect reaches 0. The alpha still clamps to 255 because (20 - 10) / 5
        // = 2.
        animated.advance(10);
        assertEquals(1f, animated.getKeyframe().size);
        assertEquals(0f, animated.getKeyframe().rotZ);
        assertEquals(SkirkConfig.textColor, animated.getColor());

        SkirkConfig.doSizeEffects = false;
        SkirkConfig.doColorEffects = false;
        SkirkConfig.doShakeEffects = false;
        // DamageAnimation reads the flags when it is built, so they must change before this
        // construction.
        DamageAnimation plain = new DamageAnimation(true, 20);
        AnimationKeyframe keyframe = plain.getKeyframe();
        assertEquals(1f, keyframe.size);
        assertEquals(0f, keyframe.rotZ);
        assertEquals(SkirkConfig.textColor, plain.getColor());
    }

    @Test
    void theServersAttackCallbackRecordsNoSwing() {
        class_746 player = class_310.method_1551().field_1724;
        // The callback gets a new class_1937 built with false rather than the client's world, and
        // the player attacks itself. No swing may be recorded under the player's id.
        AttackEntityCallback.EVENT.invoker().interact(player, new class_1937(false) {
        }, class_1268.field_5808, player, new class_3966(player));
        assertFalse(SkirkModClient.LAST_ATTACK_SWING.containsKey(player.method_5667()));
    }

    @Test
    void particleLeavesActiveWhenItDies() {
        GameHost.run("attack zombie 2", "tick");
        // Exactly one, because defaults already let earlier particles run out.
        assertEquals(1, DamageParticle.ACTIVE.size());
        // 21 ticks outlast LIFETIME of 20.
        GameHost.run("tick 21");
        assertTrue(DamageParticle.ACTIVE.isEmpty());
    }

    @Test
    void plainFontAndNoShadowWhenThoseOptionsAreOff() {
        SkirkConfig.useBitmapDamageFont = false;
        SkirkConfig.useDamageNumberShadow = false;
        Matcher lines = TEXT.matcher(GameHost.run("attack zombie 7", "tick", "frame"));
        assertTrue(lines.find());
        // No font suffix, and only one match because no shadow line is drawn.
        assertFalse(lines.group().contains("font"));
        assertFalse(lines.find());
    }
}
