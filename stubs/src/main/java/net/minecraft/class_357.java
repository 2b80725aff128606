// Stand-in for Minecraft 1.20.1 SliderWidget: a click or drag sets the value from the cursor (4 px inset each side).
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25345(mouseX);
    }

    @Override
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
        method_25345(mouseX);
    }

    private void method_25345(double mouseX) {
        method_25347((mouseX - (method_46426() + 4)) / (field_22758 - 8));
    }

    private void method_25347(double value) {
        double old = field_22753;
        field_22753 = class_3532.method_15350(value, 0.0, 1.0);
        if (old != field_22753) method_25344();
        method_25346();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws plain fills, a black track and a grey 8 px handle, where Minecraft draws slider
        // textures.
        int handle = method_46426() + (int) (field_22753 * (field_22758 - 8));
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0xFF000000);
        context.method_25294(handle, method_46427(), handle + 8, method_46427() + field_22759, 0xFFC0C0C0);
        context.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, 0xFFFFFFFF);
    }
}
