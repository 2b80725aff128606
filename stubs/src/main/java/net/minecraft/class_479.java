// Stand-in for Minecraft 1.20.1 CraftingScreen.
package net.minecraft;

public class class_479 extends class_465 {
    public class_479() {
        super(class_2561.method_43471("container.crafting"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The button does nothing when pressed, unlike CraftingScreen's, which toggles the recipe
        // book.
        addRecipeBookButton(field_2776 + 5, field_22790 / 2 - 49);
    }
}
