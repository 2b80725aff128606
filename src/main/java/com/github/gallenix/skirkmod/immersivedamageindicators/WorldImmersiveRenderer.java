/*
 * Draws floating damage numbers in the world on each render pass. onRenderWorldStage walks a
 * snapshot of the active DamageParticle set. For each one it blends the previous and current
 * positions, makes them camera-relative, advances the message animation and builds a billboard
 * matrix scaled with distance. renderMessage then applies the keyframe size and rotation around
 * the text centre and draws an optional shadow and the text. Batched text is flushed once after
 * all particles.
 */
package com.github.gallenix.skirkmod.immersivedamageindicators;

import com.github.gallenix.skirkmod.SkirkConfig;
import com.github.gallenix.skirkmod.immersivedamageindicators.animation.AnimationKeyframe;
import com.github.gallenix.skirkmod.immersivedamageindicators.animation.ColorUtils;
import com.github.gallenix.skirkmod.immersivedamageindicators.api.ImmersiveMessage;
import com.github.gallenix.skirkmod.immersivedamageindicators.particle.DamageParticle;
import com.github.gallenix.skirkmod.util.GlobalHelper;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_243;
import net.minecraft.class_2477;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4597;
import net.minecraft.class_5481;
import net.minecraft.class_765;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class WorldImmersiveRenderer {
    private static final class_2960 DAMAGE_DIGIT_FONT = GlobalHelper.id("damage_digits");


        public static void onRenderWorldStage(WorldRenderContext event) {
            class_310 mc = class_310.method_1551();
            // Nothing can be placed without a player and world, and an empty set skips all buffer
            // work.
            if (mc.field_1724 == null || mc.field_1687 == null) return;
            if (DamageParticle.ACTIVE.isEmpty()) return;

            class_4184 camera = mc.field_1773.method_19418();
            class_327 font = mc.field_1772;
            class_4597.class_4598 buffer = mc.method_22940().method_23000();
            float partialTicks = mc.method_1488();
            float deltaTicks = mc.method_1534();
            class_243 camPos = camera.method_19326();

            // Iterating a copy keeps the loop unaffected if the active set changes while particles
            // are drawn.
            for (DamageParticle particle : List.copyOf(DamageParticle.ACTIVE)) {
                // Blends the previous coordinate toward the current one by partialTicks and
                // subtracts the camera position, so the matrix works in camera-relative space.
                float particleX = (float) (class_3532.method_16436(partialTicks, particle.getXo(), particle.getX()) - camPos.field_1352);
                float particleY = (float) (class_3532.method_16436(partialTicks, particle.getYo(), particle.getY()) - camPos.field_1351);
                float particleZ = (float) (class_3532.method_16436(partialTicks, particle.getZo(), particle.getZ()) - camPos.field_1350);
                // The animation advances per render frame by frame delta, even when the particle
                // later turns out too faint to draw.
                particle.message.advance(deltaTicks);

                Matrix4f pose = new Matrix4f();
                pose.translate(particleX, particleY, particleZ);

                double distanceFromCam = Math.sqrt(particleX * particleX + particleY * particleY + particleZ * particleZ);
                // Distance factor clamped to 0..5: at 64 blocks inc is 2, so the horizontal offset
                // visualDX is tripled, and beyond 160 blocks it stays at 6x.
                double inc = class_3532.method_15350(distanceFromCam / 32d, 0d, 5d);

                pose.translate(0, particle.visualDY, 0);

                float d2r = (float) (Math.PI / 180);
                // Rotates by the camera's two angles so the text quad faces the viewer.
                Quaternionf quat = new Quaternionf().rotationYXZ(camera.method_19330() * -d2r, camera.method_19329() * d2r, 0);
                pose.rotate(quat);

                float defScale = 0.006f;
                // Scale grows linearly with distance (10 blocks gives 0.06, 50 gives 0.3), keeping
                // the on-screen size roughly constant; the negated X and Y flip the glyphs upright
                // and readable.
                float scale = (float) (defScale * distanceFromCam);
                pose.translate((float) ((1 + inc) * particle.visualDX), 0, 0);
                pose.scale(-scale, -scale, scale);

                // Offsets the text by 4 text units when fadeout is 0, shrinking to none at fadeout
                // 1.
                pose.translate(0, 4F * (1f - particle.fadeout), 0);

                renderMessage(particle, pose, buffer, font);
            }

            // One flush draws everything queued for all particles.
            buffer.method_22993();
        }

        private static void renderMessage(DamageParticle particle, Matrix4f basePose, class_4597.class_4598 buffer, class_327 font) {
            ImmersiveMessage tooltip = particle.message;
            AnimationKeyframe key = tooltip.animation.getKeyframe();
            class_5481 line = class_2477.method_10517().method_30934(
                    SkirkConfig.useBitmapDamageFont
                            ? tooltip.getText().method_27661().method_27694(style -> style.method_27704(DAMAGE_DIGIT_FONT))
                            : tooltip.getText());
            float textWidth = font.method_30880(line);
            float objectHeight = 10;
            float fade = ColorUtils.alpha(tooltip.animation.getColor()) / 255f;
            // Opacity is scaled by the animation colour's alpha: an animation alpha of 128 with
            // opacity 200 gives about 100.
            int alpha = (int) Math.max(0, Math.min(particle.opacity, fade * particle.opacity));
            int color = tooltip.animation.getColor();
            int drawColor = ColorUtils.color(alpha, ColorUtils.red(color), ColorUtils.green(color), ColorUtils.blue(color));

            Matrix4f pose = new Matrix4f(basePose);

            // Translating to the centre, scaling and translating back makes the text grow about
            // its middle instead of its top-left corner.
            if (key.size != 1f) {
                pose.translate(textWidth / 2f, objectHeight / 2f, 0);
                pose.scale(key.size, key.size, key.size);
                pose.translate(-textWidth / 2f, -objectHeight / 2f, 0);
            }

            if (key.rotZ != 0f) {
                pose.translate(textWidth / 2f, objectHeight / 2f, 0);
                // rotZ is in degrees and is applied around the same centre point.
                pose.rotateZ((float) Math.toRadians(key.rotZ));
                pose.translate(-textWidth / 2f, -objectHeight / 2f, 0);
            }

            class_327.class_6415 displayMode = class_327.class_6415.field_33994;

            // Text with alpha of 4 or less is skipped entirely.
            if (alpha > 0x4) {
                if (tooltip.shadow && SkirkConfig.useDamageNumberShadow) {
                    Matrix4f shadowPose = new Matrix4f(pose);
                    shadowPose.translate(0.25F, 0.25F, 0.0F);
                    // class_765.field_32767 is full-bright packed light, so lighting never dims the numbers.
                    font.method_22942(line, 0, 0, ColorUtils.scaleRGB(drawColor, 0.25F), false, shadowPose, buffer, displayMode, 0, class_765.field_32767);
                    // Flushing here submits the shadow before the main text is queued on top of
                    // it.
                    buffer.method_22993();
                }
                font.method_22942(line, 0, 0, drawColor, false, pose, buffer, displayMode, 0, class_765.field_32767);
            }
        }
}
