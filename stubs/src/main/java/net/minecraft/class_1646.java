// Stand-in for Minecraft 1.20.1 VillagerEntity with its (empty) 8-slot inventory.
package net.minecraft;

public class class_1646 extends class_1309 {
    private final class_1277 inventory = new class_1277(8);

    public class_1646(class_1937 world, String name, float health, float maxHealth) {
        super(world, name, 0.6F, 1.95F, health, maxHealth);
    }

    public class_1277 method_35199() {
        return inventory;
    }
}
