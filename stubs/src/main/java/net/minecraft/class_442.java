// Stand-in for Minecraft 1.20.1 TitleScreen.
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43471("narrator.screen.title"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Unlike the game, the title logo is plain text here.
        context.method_27534(field_22793, class_2561.method_43470("MINECRAFT"), field_22789 / 2, 30, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
