// Stand-in for Minecraft 1.20.1 InventoryScreen.
package net.minecraft;

public class class_490 extends class_465 {
    public class_490(class_1657 player) {
        super(class_2561.method_43471("container.crafting"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Unlike InventoryScreen, this never switches to the creative screen, and its button does
        // nothing when pressed.
        addRecipeBookButton(field_2776 + 104, field_22790 / 2 - 22);
    }
}
