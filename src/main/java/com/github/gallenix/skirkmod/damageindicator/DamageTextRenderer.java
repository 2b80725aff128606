/*
 * Draws recent damage numbers as floating text placed in the world, each one fading, shrinking and
 * drifting as it ages. onRenderWorldStage takes a snapshot of DamageTextHandler's list and drops
 * entries older than one second. For each remaining entry within 128 units of the eye and with a
 * clear ray, it builds a matrix turned by the given camera rotation. Colour comes from the damage
 * amount, and nearly transparent numbers are skipped.
 */
package com.github.gallenix.skirkmod.damageindicator;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3959;
import net.minecraft.class_4597;
import net.minecraft.class_765;
import net.minecraft.class_8111;
import net.minecraft.class_898;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class DamageTextRenderer {

    public static void onRenderWorldStage(Quaternionf camera) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;
        class_898 renderManager = mc.method_1561();
        class_327 fontRenderer = mc.field_1772;
        long currentTime = System.currentTimeMillis();

        // Copying lets the age filter prune entries without touching the handler's own list.
        List<DamageTextHandler.DamageText> damageTexts = new ArrayList<>(DamageTextHandler.getDamageTexts());
        damageTexts.removeIf(text -> currentTime - text.getTimestamp() > 1000L);

        class_4597.class_4598 bufferSource = mc.method_22940().method_23000();

        for (DamageTextHandler.DamageText damageText : damageTexts) {
            Matrix4f matrix = new Matrix4f();
            // The ray runs from the text position back to the eye; a number that fails this test
            // is not drawn this frame but stays in the handler's list.
            if (damageText != null && hasLineOfSight(mc.field_1724, mc.field_1724.method_37908(), (float) damageText.getX(), (float) damageText.getY(), (float) damageText.getZ())) {
                long age = currentTime - damageText.getTimestamp();
                // Example: with a duration of 1000 and an age of 500, progress is 0.5, so alpha is
                // 0.5 and scale is 1.25; a fresh text starts at scale 1.5 and ends at 1.0.
                float progress = age / damageText.getDuration();
                float alpha = 1.0f - progress;
                float scale = 1.0f + 0.5f * (1.0f - progress);

                // Position is made relative to renderManager.field_4686.method_19326(), then
                // turned by the camera quaternion and a half turn about Y, and the negative X and
                // Y scale flip the text axes to match.
                matrix.translate((float) (damageText.getX() - renderManager.field_4686.method_19326().field_1352), (float) (damageText.getY() - renderManager.field_4686.method_19326().field_1351), (float) (damageText.getZ() - renderManager.field_4686.method_19326().field_1350));
                matrix.rotate(camera);
                matrix.rotateY((float) Math.PI);
                matrix.scale(-0.025f * scale, -0.025f * scale, 0.025f * scale);
                // Applied after the scale, so this offset is in text units, up to 25 along the
                // text's vertical axis as progress reaches 1.
                matrix.translate(0.0f, -progress * 25.0f, 0.0f);

                var displayMode = class_327.class_6415.field_33994;
                String damage = String.format("%.0f", damageText.getDamage());
                int color = getDamageColor(damageText.getDamage(), alpha).getRGB();
                int textWidth = fontRenderer.method_1727(damage);
                // Skips numbers whose colour alpha is 25 or below out of 255, the tail of the
                // fade; -textWidth / 2f centres the string on the anchor.
                if (getDamageColor(damageText.getDamage(), alpha).getAlpha() > 25) {
                    fontRenderer.method_27521(damage, -textWidth / 2f, -4.5f, color, false, matrix, bufferSource, displayMode, 0, class_765.field_32767);
                }
            }
        }
    }

    /**
     * Distance is checked first, so far numbers never cost a ray cast; the result is true only
     * when the cast from target to eye yields type field_1333.
     */
    private static boolean hasLineOfSight(class_1309 player, class_1937 level, float x, float y, float z) {
        class_243 targetPos = new class_243(x, y, z);
        class_243 eyePos = new class_243(player.method_23317(), player.method_23320(), player.method_23321());
        if (eyePos.method_1022(targetPos) > 128.0) {
            return false;
        }
        return level.method_17742(new class_3959(targetPos, eyePos, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player)).method_17783() == class_239.class_240.field_1333;
    }

    /**
     * Thresholds are exclusive: 15.5 damage gives full red, 12 the second tier, exactly 10 drops
     * to the third tier, and 7 or less gets the last colour.
     */
    private static Color getDamageColor(float damage, float alpha) {
        if (damage > 15.0f) {
            return new Color(1.0f, 0.0f, 0.0f, alpha);
        } else if (damage > 10.0f) {
            return new Color(1.0f, 0.13333334f, 0.13333334f, alpha);
        } else if (damage > 7.0f) {
            return new Color(1.0f, 0.50980395f, 0.0f, alpha);
        } else {
            return new Color(1.0f, 0.9411765f, 0.0f, alpha);
        }
    }

    private static Color getDamageColor(class_1282 source, float alpha) {
        if (source.method_49708(class_8111.field_42337)||source.method_49708(class_8111.field_42335)||source.method_49708(class_8111.field_42331)) {
            return new Color(1.0f, 0.27058825f, 0.0f, alpha);
        }else if(source.method_49708(class_8111.field_42349)||source.method_49708(class_8111.field_42329)){
            return new Color(0.5019608f, 0.0f, 0.5019608f, alpha);
        }
        else if (source.method_49708(class_8111.field_42342)) {
            return new Color(0.0f, 1.0f, 1.0f, alpha);

        }else if (source.method_49708(class_8111.field_42350)) {
            return new Color(0.29411766f, 0.0f, 0.50980395f, alpha);
        }else if(source.method_49708(class_8111.field_42320)||source.method_49708(class_8111.field_42360)){
            return new Color(0.69803923f, 0.13333334f, 0.13333334f, alpha);
        } else {
            return new Color(1.0f, 1.0f, 1.0f, alpha);
        }
    }
}
