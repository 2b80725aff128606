// Stand-in for Minecraft 1.20.1 HandledScreen: a container panel centred on the screen.
package net.minecraft;

public abstract class class_465 extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;

    protected class_465(class_2561 title) {
        super(title);
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + field_2779, 0xFFC6C6C6);
        context.method_51439(field_22793, field_22785, field_2776 + 8, field_2800 + 6, 0x404040, false);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /** Stand-in only: the recipe book button of the inventory and crafting screens. */
    protected void addRecipeBookButton(int x, int y) {
        method_37063(class_4185.method_46430(class_2561.method_43470("Recipe Book"), button -> { }).method_46434(x, y, 20, 18).method_46431());
    }
}
