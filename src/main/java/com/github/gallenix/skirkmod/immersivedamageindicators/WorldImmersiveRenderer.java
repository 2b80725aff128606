package com.github.gallenix.skirkmod.immersivedamageindicators;

import com.github.gallenix.skirkmod.SkirkConfig;
import com.github.gallenix.skirkmod.immersivedamageindicators.animation.AnimationKeyframe;
import com.github.gallenix.skirkmod.immersivedamageindicators.animation.ColorUtils;
import com.github.gallenix.skirkmod.immersivedamageindicators.api.ImmersiveMessage;
import com.github.gallenix.skirkmod.immersivedamageindicators.particle.DamageParticle;
import com.github.gallenix.skirkmod.util.GlobalHelper;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.util.ARGB;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

@EventBusSubscriber(modid = "skirk", value = Dist.CLIENT)
public class WorldImmersiveRenderer {
    private static final FontDescription DAMAGE_DIGIT_FONT = new FontDescription.Resource(GlobalHelper.id("damage_digits"));


        @SubscribeEvent
        public static void onRenderWorldStage(RenderLevelStageEvent.AfterTranslucentBlocks event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null || mc.level == null) return;
            if (DamageParticle.ACTIVE.isEmpty()) return;

            Camera camera = mc.gameRenderer.getMainCamera();
            Font font = mc.font;
            MultiBufferSource.BufferSource buffer = mc.renderBuffers().bufferSource();
            float partialTicks = mc.getDeltaTracker().getGameTimeDeltaPartialTick(true);
            float deltaTicks = mc.getDeltaTracker().getGameTimeDeltaTicks();
            Vec3 camPos = camera.position();

            // Iterates a snapshot, so changes to ACTIVE made while this loop runs cannot break the
            // iteration.
            for (DamageParticle particle : List.copyOf(DamageParticle.ACTIVE)) {
                // Interpolates between the previous and current tick position, then subtracts the
                // camera position so the pose is camera-relative.
                float particleX = (float) (Mth.lerp(partialTicks, particle.getXo(), particle.getX()) - camPos.x());
                float particleY = (float) (Mth.lerp(partialTicks, particle.getYo(), particle.getY()) - camPos.y());
                float particleZ = (float) (Mth.lerp(partialTicks, particle.getZo(), particle.getZ()) - camPos.z());
                particle.message.advance(deltaTicks);

                Matrix4f pose = new Matrix4f();
                pose.translate(particleX, particleY, particleZ);

                double distanceFromCam = Math.sqrt(particleX * particleX + particleY * particleY + particleZ * particleZ);
                // Widens the sideways offset with distance: at 32 blocks inc is 1, doubling
                // visualDX, and from 160 blocks on it stays at 6 times.
                double inc = Mth.clamp(distanceFromCam / 32d, 0d, 5d);

                pose.translate(0, particle.visualDY, 0);

                float d2r = (float) (Math.PI / 180);
                Quaternionf quat = new Quaternionf().rotationYXZ(camera.yRot() * -d2r, camera.xRot() * d2r, 0);
                pose.rotate(quat);

                float defScale = 0.006f;
                // Scale grows with distance so the text keeps a near-constant screen size; at 10
                // blocks it is 0.06.
                float scale = (float) (defScale * distanceFromCam);
                pose.translate((float) ((1 + inc) * particle.visualDX), 0, 0);
                // Negative X and Y flip the font's downward Y axis so the text reads upright
                // facing the camera.
                pose.scale(-scale, -scale, scale);

                // Applied after scaling, so the shift is in text units, up to 4 as fadeout falls
                // from 1 to 0.
                pose.translate(0, 4F * (1f - particle.fadeout), 0);

                renderMessage(particle, pose, buffer, font);
            }

            buffer.endBatch();
        }

        private static void renderMessage(DamageParticle particle, Matrix4f basePose, MultiBufferSource.BufferSource buffer, Font font) {
            ImmersiveMessage tooltip = particle.message;
            AnimationKeyframe key = tooltip.animation.getKeyframe();
            FormattedCharSequence line = Language.getInstance().getVisualOrder(
                    SkirkConfig.useBitmapDamageFont
                            ? tooltip.getText().copy().withStyle(style -> style.withFont(DAMAGE_DIGIT_FONT))
                            : tooltip.getText());
            float textWidth = font.width(line);
            float objectHeight = 10;
            float fade = ARGB.alpha(tooltip.animation.getColor()) / 255f;
            // Keeps alpha between 0 and the particle's opacity, weighted by the animation color's
            // alpha.
            int alpha = (int) Math.max(0, Math.min(particle.opacity, fade * particle.opacity));
            int color = tooltip.animation.getColor();
            int drawColor = ColorUtils.color(alpha, ColorUtils.red(color), ColorUtils.green(color), ColorUtils.blue(color));

            Matrix4f pose = new Matrix4f(basePose);

            // Scales about the box center, using 10 as the line height, so the text grows in
            // place.
            if (key.size != 1f) {
                pose.translate(textWidth / 2f, objectHeight / 2f, 0);
                pose.scale(key.size, key.size, key.size);
                pose.translate(-textWidth / 2f, -objectHeight / 2f, 0);
            }

            if (key.rotZ != 0f) {
                pose.translate(textWidth / 2f, objectHeight / 2f, 0);
                pose.rotateZ((float) Math.toRadians(key.rotZ));
                pose.translate(-textWidth / 2f, -objectHeight / 2f, 0);
            }

            Font.DisplayMode displayMode = Font.DisplayMode.SEE_THROUGH;

            // Nearly transparent text, alpha 4 or lower, is not drawn.
            if (alpha > 0x4) {
                if (tooltip.shadow && SkirkConfig.useDamageNumberShadow) {
                    Matrix4f shadowPose = new Matrix4f(pose);
                    shadowPose.translate(0.25F, 0.25F, 0.0F);
                    // 15728880 is full-bright packed light, so lighting never dims the numbers.
                    font.drawInBatch(line, 0, 0, ARGB.scaleRGB(drawColor, 0.25F), false, shadowPose, buffer, displayMode, 0, 15728880);
                    // Flushes the shadow so it is drawn before the main text.
                    buffer.endBatch();
                }
                font.drawInBatch(line, 0, 0, drawColor, false, pose, buffer, displayMode, 0, 15728880);
            }
        }
}
