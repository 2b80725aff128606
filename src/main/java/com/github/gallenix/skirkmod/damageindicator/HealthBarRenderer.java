/*
 * Draws a "current / max" health label above living entities when enableHealthBars is on. In
 * target-only mode it handles just the entity from mc.field_1765 when that is a class_3966;
 * otherwise it walks every id in DamageHandler.lastHealthForOtherEntities. In both modes a label
 * appears only for ids present in that map that resolve to a class_1309 within 20 units along a
 * clear ray.
 */
package com.github.gallenix.skirkmod.damageindicator;

import com.github.gallenix.skirkmod.SkirkConfig;

import java.awt.Color;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3959;
import net.minecraft.class_3966;
import net.minecraft.class_4184;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_765;
import net.minecraft.class_898;

import org.joml.Matrix4f;

public class HealthBarRenderer {

    public static void onRenderWorldStage(class_4184 camera) {
        if (!SkirkConfig.enableHealthBars) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        class_4597.class_4598 bufferSource = mc.method_22940().method_23000();

        // Target mode does no iteration, but the id must still be in lastHealthForOtherEntities
        // for renderHealthBar to draw anything.
        if (SkirkConfig.onlyShowTargetHealthBar) {
            class_239 hitResult = mc.field_1765;
            if (hitResult instanceof class_3966) {
                int id = ((class_3966) hitResult).method_17782().method_5628();
                renderHealthBar(id, bufferSource, camera);
            }
        } else {
            for (int entityId : DamageHandler.lastHealthForOtherEntities.keySet()) {
                renderHealthBar(entityId, bufferSource, camera);
            }
        }
    }

    /**
     * The entity is looked up by id in the level on each call, so an id whose lookup is not a
     * class_1309, null included, draws nothing.
     */
    private static void renderHealthBar(int entityId, class_4597 bufferSource, class_4184 camera) {
        class_310 mc = class_310.method_1551();
        class_898 renderManager = mc.method_1561();
        class_327 fontRenderer = mc.field_1772;

        Matrix4f poseStack = new Matrix4f();
        class_638 level = class_310.method_1551().field_1687;
        assert level != null;
        class_1297 entity = level.method_8469(entityId);
        if (!DamageHandler.lastHealthForOtherEntities.containsKey(entityId)) return;

        if (entity instanceof class_1309 livingEntity) {
            // The anchor is method_23318() plus method_17682() plus 0.4; the same y feeds both the
            // sight check and the placement.
            float y = (float) (livingEntity.method_23318() + livingEntity.method_17682() + 0.4f);
            assert mc.field_1724 != null;
            if (!hasLineOfSight(mc.field_1724, mc.field_1724.method_37908(), (float) livingEntity.method_23317(), y, (float) livingEntity.method_23321(), 20.0)) {
                return;
            }

            poseStack.translate((float) (livingEntity.method_23317() - renderManager.field_4686.method_19326().field_1352),
                    (float) (y - renderManager.field_4686.method_19326().field_1351),
                    (float) (livingEntity.method_23321() - renderManager.field_4686.method_19326().field_1350));
            poseStack.rotate(camera.method_23767());
            poseStack.rotateY((float) Math.PI);
            poseStack.scale(-0.025f, -0.025f, 0.025f);

            var displayMode = class_327.class_6415.field_33994;
            // Stored health is rounded and max health is rounded up: a stored 7.6 with a
            // method_6063 of 19.2 reads "8 / 20"; unlike damage numbers, the label is white and
            // never scaled or faded.
            String damage = String.valueOf(Math.round(DamageHandler.lastHealthForOtherEntities.get(entityId)));
            String maxHealth = String.valueOf((int) Math.ceil(livingEntity.method_6063()));
            String text = damage + " / " + maxHealth;
            int color = new Color(255, 255, 255).getRGB();
            int textWidth = fontRenderer.method_1727(text);
            fontRenderer.method_27521(text, -textWidth / 2f, -4.5f, color, false, poseStack, bufferSource, displayMode, 0, class_765.field_32767);
        }
    }

    /**
     * Same test as in DamageTextRenderer, but with a caller-supplied range,
     * class_3959.class_242.field_1347 instead of field_1348, and no entity passed to the ray
     * context.
     */
    private static boolean hasLineOfSight(class_1309 player, class_1937 level, float x, float y, float z, double distance) {
        class_243 targetPos = new class_243(x, y, z);
        class_243 eyePos = new class_243(player.method_23317(), player.method_23320(), player.method_23321());
        if (eyePos.method_1022(targetPos) > distance) {
            return false;
        }
        return level.method_17742(new class_3959(targetPos, eyePos, class_3959.class_3960.field_17558, class_3959.class_242.field_1347, null)).method_17783() == class_239.class_240.field_1333;
    }
}
