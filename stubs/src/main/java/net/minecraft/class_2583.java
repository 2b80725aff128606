// Stand-in for Minecraft 1.20.1 Style: only a colour and a font.
package net.minecraft;

public class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null);
    final Integer color;
    final class_2960 font;

    private class_2583(Integer color, class_2960 font) {
        this.color = color;
        this.font = font;
    }

    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb, font);
    }

    public class_2583 method_27704(class_2960 font) {
        return new class_2583(color, font);
    }

    class_2583 withParent(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, font != null ? font : parent.font);
    }
}
