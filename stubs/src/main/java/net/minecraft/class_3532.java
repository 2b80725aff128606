// Stand-in for Minecraft 1.20.1 MathHelper.
package net.minecraft;

public class class_3532 {
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int method_15386(float value) {
        return (int) Math.ceil(value);
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
