package com.github.gallenix.skirkmod.immersivedamageindicators.animation;

/**
 * ARGB colours packed in an int, alpha in the top byte.
 */
public class ColorUtils {
    public static int color(int alpha, int red, int green, int blue) {
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    public static int alpha(int color) {
        return color >>> 24;
    }

    public static int red(int color) {
        return color >> 16 & 0xFF;
    }

    public static int green(int color) {
        return color >> 8 & 0xFF;
    }

    public static int blue(int color) {
        return color & 0xFF;
    }

    /**
     * Scales red, green and blue and keeps alpha, e.g. the darker copy drawn as a text shadow.
     */
    public static int scaleRGB(int color, float scale) {
        return color(alpha(color), (int) (red(color) * scale), (int) (green(color) * scale), (int) (blue(color) * scale));
    }
}
