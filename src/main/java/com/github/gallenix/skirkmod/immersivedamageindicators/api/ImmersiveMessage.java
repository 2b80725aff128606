/*
 * Pairs a fixed text with its DamageAnimation. advance passes elapsed ticks straight to the
 * animation, and the public shadow flag starts true.
 */
package com.github.gallenix.skirkmod.immersivedamageindicators.api;

import com.github.gallenix.skirkmod.immersivedamageindicators.animation.DamageAnimation;

import net.minecraft.class_2561;

/**
 * A text shown in the world with its animation.
 */
public class ImmersiveMessage {
    private final class_2561 text;
    public boolean shadow = true;
    public final DamageAnimation animation;

    public ImmersiveMessage(class_2561 text, DamageAnimation animation) {
        this.text = text;
        this.animation = animation;
    }

    public class_2561 getText() {
        return text;
    }

    public void advance(float deltaTicks) {
        animation.advance(deltaTicks);
    }
}
