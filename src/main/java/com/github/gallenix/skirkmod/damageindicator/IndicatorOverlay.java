package com.github.gallenix.skirkmod.damageindicator;

import com.github.gallenix.skirkmod.SkirkConfig;
import com.github.gallenix.skirkmod.util.GlobalHelper;

import net.minecraft.class_1041;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

import org.joml.Quaternionf;

/**
 * HUD overlay: a marker on a ring around the screen centre that points at where the last hit came
 * from, and a blood overlay while the player is below half health. SkirkConfig is read at draw
 * time, so the settings screen applies at once.
 */
public class IndicatorOverlay {
    private static final int TEXTURE_WIDTH = 64;
    private static final int TEXTURE_HEIGHT = 16;

    private static class_2960[] indicatorTextures;
    private static class_2960 bloodOverlay;

    /**
     * Position of the last hit's source, or null while no indicator is active.
     */
    private static class_243 damageSource;

    /**
     * World time of the last hit, in ticks.
     */
    private static long damageTime;

    public static void setup() {
        indicatorTextures = new class_2960[]{GlobalHelper.id("textures/gui/damage_indicator_0.png"),
                GlobalHelper.id("textures/gui/damage_indicator_1.png")};
        bloodOverlay = GlobalHelper.id("textures/gui/blood_overlay.png");
        damageSource = null;
    }

    /**
     * A new hit replaces the old one.
     */
    public static void triggerOverlay(class_243 source) {
        damageSource = source;
        damageTime = class_310.method_1551().field_1687.method_8510();
    }

    public static void drawIndicatorOverlay(class_332 context, class_1041 window) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        int width = window.method_4486();
        int height = window.method_4502();

        if (SkirkConfig.enableBloodOverlay && mc.field_1724.method_6032() < mc.field_1724.method_6063() / 2) {
            context.method_25290(bloodOverlay, 0, 0, 0, 0, width, height, width, height);
        }

        long age = mc.field_1687.method_8510() - damageTime;
        if (!SkirkConfig.enableDirectionalIndicator || damageSource == null || age >= SkirkConfig.indicateTime) return;
        // With fade-out the alpha falls linearly to 0 over indicateTime; without it the marker stays opaque until then.
        float fade = SkirkConfig.enableFadeOut ? 1.0f - (float) age / SkirkConfig.indicateTime : 1.0f;

        // 0 degrees points up (source ahead), 90 right, 180 down (behind), relative to the player's yaw.
        double dx = damageSource.field_1352 - mc.field_1724.method_23317();
        double dz = damageSource.field_1350 - mc.field_1724.method_23321();
        float angle = (float) Math.toDegrees(Math.atan2(-dx, dz)) - mc.field_1724.method_36454();
        int radius = Math.min(width, height) / 2 - SkirkConfig.directionalIndicatorDistance;
        int texture = class_3532.method_15340(SkirkConfig.directionalIndicatorTexture, 0, indicatorTextures.length - 1);

        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(width / 2f, height / 2f, 0);
        matrices.method_22907(new Quaternionf().rotationZ((float) Math.toRadians(angle)));
        context.method_51422(SkirkConfig.directionalIndicatorR / 255f, SkirkConfig.directionalIndicatorG / 255f,
                SkirkConfig.directionalIndicatorB / 255f, SkirkConfig.directionalIndicatorA / 255f * fade);
        context.method_25290(indicatorTextures[texture], -TEXTURE_WIDTH / 2, -radius, 0, 0,
                TEXTURE_WIDTH, TEXTURE_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
        matrices.method_22909();
    }
}
