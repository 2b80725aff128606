// Stand-in for Minecraft 1.20.1 CreativeInventoryScreen (195x136 panel, no buttons).
package net.minecraft;

public class class_481 extends class_465 {
    public class_481(class_1657 player) {
        super(class_2561.method_43471("itemGroup.search"));
        field_2792 = 195;
        field_2779 = 136;
    }
}
