// Stand-in for Minecraft 1.20.1 TextRenderer: glyphs 6 px wide; each draw is printed with its colour and position.
package net.minecraft;

import java.util.Locale;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {
    public final int field_2000 = 9;

    /**
     * Every char counts 6 px, so "abc" is 18; Minecraft sums each glyph's own width.
     */
    public int method_1727(String text) {
        return text.length() * 6;
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    public int method_30880(class_5481 text) {
        return method_1727(plain(text));
    }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        return method_22942(class_2561.method_43470(text).method_30937(), x, y, color, shadow, matrix, vertexConsumers, layerType, backgroundColor, light);
    }

    public int method_22942(class_5481 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        Vector3f at = matrix.transformPosition(x, y, 0.0F, new Vector3f());
        print(text, color, shadow, String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", at.x, at.y, at.z));
        return (int) x + method_30880(text);
    }

    /** Stand-in only: prints one drawn text, as "text "6" #FFFFFFFF at (x, y) shadow font skirk:damage_digits". */
    void print(class_5481 text, int color, boolean shadow, String position) {
        class_2583[] style = {class_2583.field_24360};
        // The visitor returns false, so only the first character's style is read, and mixed
        // colours or fonts print with the first one; Minecraft styles each glyph.
        text.accept((index, charStyle, codePoint) -> {
            style[0] = charStyle;
            return false;
        });
        if (style[0].color != null) color = color & 0xFF000000 | style[0].color;
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        System.out.printf("text \"%s\" #%08X at %s%s%s%n", plain(text), color, position, shadow ? " shadow" : "",
                style[0].font != null ? " font " + style[0].font : "");
    }

    private static String plain(class_5481 text) {
        StringBuilder out = new StringBuilder();
        text.accept((index, style, codePoint) -> {
            out.appendCodePoint(codePoint);
            return true;
        });
        return out.toString();
    }

    public enum class_6415 {
        field_33994
    }
}
