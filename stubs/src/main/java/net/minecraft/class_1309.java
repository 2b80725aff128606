// Stand-in for Minecraft 1.20.1 LivingEntity: health and the recent damage source (kept for 40 ticks).
package net.minecraft;

public class class_1309 extends class_1297 {
    private float health;
    private final float maxHealth;
    protected class_1282 field_6276;
    private long lastDamageTime;

    public class_1309(class_1937 world, String name, float width, float height, float health, float maxHealth) {
        super(world, name, width, height);
        this.maxHealth = maxHealth;
        // Starting health is stored unclamped; Minecraft's LivingEntity starts every entity at its
        // maximum health instead.
        this.health = health;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = class_3532.method_15363(health, 0.0F, maxHealth);
    }

    public float method_6063() {
        return maxHealth;
    }

    public class_1282 method_6081() {
        if (method_37908().method_8510() - lastDamageTime > 40L) field_6276 = null;
        return field_6276;
    }

    public void method_48922(class_1282 damageSource) {
        field_6276 = damageSource;
        lastDamageTime = method_37908().method_8510();
    }
}
