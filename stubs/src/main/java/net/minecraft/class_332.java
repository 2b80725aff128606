// Stand-in for Minecraft 1.20.1 DrawContext: prints each draw after the current matrix; draws outside the scissor are cut.
package net.minecraft;

import java.util.Locale;

import org.joml.Vector3f;

public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    private int[] scissor;

    public class_332(class_310 client) {
        this.client = client;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public int method_51421() {
        return client.method_22683().method_4486();
    }

    public void method_51422(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        // Keeps one rectangle: a new call replaces it and method_44380 clears it, where Minecraft
        // stacks scissors, intersecting each with the previous and restoring that on disable.
        scissor = new int[]{x1, y1, x2, y2};
    }

    public void method_44380() {
        scissor = null;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        if (visible(x1, y1, x2, y2)) System.out.printf("fill %s-%s #%08X%n", point(x1, y1), point(x2, y2), color);
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        if (visible(x, y, x + width, y + height)) {
            System.out.printf("border %s-%s #%08X%n", point(x, y), point(x + width, y + height), color);
        }
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_51439(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, color, true);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51439(textRenderer, text, x, y, color, true);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        if (visible(x, y, x + textRenderer.method_27525(text), y + textRenderer.field_2000)) {
            textRenderer.print(text.method_30937(), color, shadow, point(x, y));
        }
        return x + textRenderer.method_27525(text);
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        // Prints only the text, 12 px right of and 12 px above the cursor, with no background box
        // and no shift to keep it on screen as Minecraft does.
        method_51439(textRenderer, text, x + 12, y - 12, 0xFFFFFFFF, true);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        System.out.printf(Locale.ROOT, "texture %s %s %s %s %s color %.2f %.2f %.2f %.2f%n", texture, point(x, y), point(x + width, y),
                point(x + width, y + height), point(x, y + height), shaderColor[0], shaderColor[1], shaderColor[2], shaderColor[3]);
    }

    private boolean visible(int x1, int y1, int x2, int y2) {
        Vector3f a = transform(x1, y1);
        Vector3f b = transform(x2, y2);
        return scissor == null || Math.max(a.x, b.x) > scissor[0] && Math.min(a.x, b.x) < scissor[2]
                && Math.max(a.y, b.y) > scissor[1] && Math.min(a.y, b.y) < scissor[3];
    }

    private Vector3f transform(float x, float y) {
        return matrices.method_23760().method_23761().transformPosition(x, y, 0.0F, new Vector3f());
    }

    private String point(float x, float y) {
        Vector3f p = transform(x, y);
        return "(" + number(p.x) + ", " + number(p.y) + ")";
    }

    private static String number(float value) {
        return value == Math.rint(value) ? String.valueOf((int) value) : String.format(Locale.ROOT, "%.1f", value);
    }
}
