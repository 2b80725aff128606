// Stand-in for Minecraft 1.20.1 PressableWidget: pressed by a click; drawn as a fill and its centred message.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759,
                field_22763 ? method_25367() ? 0xFF8080A0 : 0xFF6F6F6F : 0xFF2F2F2F);
        method_48589(context, class_310.method_1551().field_1772, (field_22763 ? 0xFFFFFF : 0xA0A0A0) | class_3532.method_15386(field_22765 * 255.0F) << 24);
    }

    /**
     * Unlike the game, which scrolls a message too wide for the button, this draws it centred with
     * no clipping or scrolling.
     */
    public void method_48589(class_332 context, class_327 textRenderer, int color) {
        context.method_27534(textRenderer, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, color);
    }
}
