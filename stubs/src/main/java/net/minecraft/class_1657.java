// Stand-in for Minecraft 1.20.1 PlayerEntity: attack cooldown at the default attack speed (5 ticks).
package net.minecraft;

public class class_1657 extends class_1309 {
    private int lastAttackedTicks;

    public class_1657(class_1937 world, String name) {
        super(world, name, 0.6F, 1.8F, 20.0F, 20.0F);
    }

    public float method_7261(float baseTime) {
        return class_3532.method_15363((lastAttackedTicks + baseTime) / 5.0F, 0.0F, 1.0F);
    }

    public void method_7350() {
        lastAttackedTicks = 0;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        lastAttackedTicks++;
    }
}
