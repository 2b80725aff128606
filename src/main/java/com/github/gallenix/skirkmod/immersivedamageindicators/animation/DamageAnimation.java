package com.github.gallenix.skirkmod.immersivedamageindicators.animation;

import com.github.gallenix.skirkmod.SkirkConfig;

/**
 * The animation of one damage number, from the effect settings at the time of the hit. Over the
 * first ticks the colour goes from hurtColor to textColor, the size settles to 1 and the shake to
 * 0; over the last ticks of its life the alpha falls to 0.
 */
public class DamageAnimation {
    private static final float EFFECT_TICKS = 10f;
    private static final float FADE_TICKS = 5f;

    private final boolean fullStrength;
    private final float lifetime;
    private final boolean sizeEffects = SkirkConfig.doSizeEffects;
    private final boolean colorEffects = SkirkConfig.doColorEffects;
    private final boolean shakeEffects = SkirkConfig.doShakeEffects;
    private final int textColor = SkirkConfig.textColor;
    private final int hurtColor = SkirkConfig.hurtColor;
    private float age;

    public DamageAnimation(boolean fullStrength, float lifetime) {
        this.fullStrength = fullStrength;
        this.lifetime = lifetime;
    }

    public void advance(float deltaTicks) {
        age += deltaTicks;
    }

    /**
     * 1 at the hit, falling to 0 once the effects have settled.
     */
    private float effect() {
        return Math.max(0f, 1f - age / EFFECT_TICKS);
    }

    public AnimationKeyframe getKeyframe() {
        AnimationKeyframe keyframe = new AnimationKeyframe();
        if (sizeEffects) keyframe.size = 1f + effect() * (fullStrength ? 1f : 0.5f);
        if (shakeEffects) keyframe.rotZ = effect() * 6f * (float) Math.cos(age * 3f);
        return keyframe;
    }

    public int getColor() {
        int from = colorEffects ? hurtColor : textColor;
        float t = effect();
        int alpha = (int) (255 * Math.min(1f, Math.max(0f, (lifetime - age) / FADE_TICKS)));
        return ColorUtils.color(alpha, mix(ColorUtils.red(textColor), ColorUtils.red(from), t),
                mix(ColorUtils.green(textColor), ColorUtils.green(from), t), mix(ColorUtils.blue(textColor), ColorUtils.blue(from), t));
    }

    private static int mix(int to, int from, float t) {
        return Math.round(to + (from - to) * t);
    }
}
