/*
 * Turns one hit into a short-lived entry in ACTIVE. The constructor formats the damage as text,
 * adds "!" for a full-strength hit when the option is on, builds a DamageAnimation with the same
 * lifetime and registers itself. Each method_3070 updates visualDY and fadeout from field_3866.
 * method_3085 unregisters the particle, and the position getters expose its coordinates for
 * drawing.
 */
package com.github.gallenix.skirkmod.immersivedamageindicators.particle;

import com.github.gallenix.skirkmod.SkirkConfig;
import com.github.gallenix.skirkmod.immersivedamageindicators.animation.DamageAnimation;
import com.github.gallenix.skirkmod.immersivedamageindicators.api.ImmersiveMessage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2400;
import net.minecraft.class_2561;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * The damage number of one of the local player's hits. The particle renderer draws nothing for it:
 * WorldImmersiveRenderer draws the live ones, listed in ACTIVE, as text.
 */
public class DamageParticle extends class_703 {
    /**
     * Shared by every particle: the constructor adds each one and method_3085 removes it.
     */
    public static final List<DamageParticle> ACTIVE = new ArrayList<>();

    /**
     * About a second.
     */
    private static final int LIFETIME = 20;
    /**
     * The last 5 of the 20 ticks are the fade window.
     */
    private static final int FADE_TICKS = 5;

    public final ImmersiveMessage message;
    /**
     * A random sideways offset in [-0.2, 0.2), fixed when the particle is created.
     */
    public final float visualDX = (float) (Math.random() - 0.5) * 0.4f;
    public float visualDY = 0f;
    public float fadeout = 1f;
    /**
     * Read once at creation, so later config changes do not affect live particles.
     */
    public final int opacity = SkirkConfig.alpha;

    /**
     * A swing progress above 0.9 is a full-strength hit.
     */
    protected DamageParticle(class_638 world, double x, double y, double z, float damage, float swing) {
        super(world, x, y, z);
        this.field_3847 = LIFETIME;
        // Strictly above 0.9, so a swing of exactly 0.9 is not full strength.
        boolean fullStrength = swing > 0.9f;
        // For example, 5.5 damage on a full-strength hit with the option on gives "6!".
        String text = String.format("%.0f", damage) + (SkirkConfig.showExclamationPoint && fullStrength ? "!" : "");
        // Passing LIFETIME makes the animation's alpha fade end with the particle.
        this.message = new ImmersiveMessage(class_2561.method_43470(text), new DamageAnimation(fullStrength, LIFETIME));
        ACTIVE.add(this);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // Rises 0.03 per unit of field_3866; for example, it is 0.3 at 10.
        visualDY = field_3866 * 0.03f;
        // With field_3847 at 20 and field_3866 at 17, this gives 3 / 5 = 0.6. At 15 or less it is
        // clamped to 1.
        fadeout = Math.min(1f, Math.max(0f, (float) (field_3847 - field_3866) / FADE_TICKS));
    }

    @Override
    public void method_3085() {
        super.method_3085();
        // Runs after super, so the particle leaves ACTIVE whenever method_3085 is called.
        ACTIVE.remove(this);
    }

    /**
     * Left empty so the particle renderer draws nothing.
     */
    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17832;
    }

    public double getXo() {
        return field_3858;
    }

    public double getYo() {
        return field_3838;
    }

    public double getZo() {
        return field_3856;
    }

    public double getX() {
        return field_3874;
    }

    public double getY() {
        return field_3854;
    }

    public double getZ() {
        return field_3871;
    }

    /**
     * The spawn call passes the damage and the swing progress as the first two velocity arguments.
     */
    public static class Factory implements class_707<class_2400> {
        public Factory(class_4002 sprites) {
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z, double damage, double swing, double unused) {
            return new DamageParticle(world, x, y, z, (float) damage, (float) swing);
        }
    }
}
