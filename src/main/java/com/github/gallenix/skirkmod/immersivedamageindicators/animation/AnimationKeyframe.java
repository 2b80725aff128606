package com.github.gallenix.skirkmod.immersivedamageindicators.animation;

/**
 * The pose of a message at one moment: its scale and its roll in degrees.
 */
public class AnimationKeyframe {
    public float size = 1f;
    public float rotZ = 0f;
}
