// Stand-in for Minecraft 1.20.1 Camera: first person at the player's eyes.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_243 field_18712 = new class_243(0, 0, 0);
    private final Quaternionf field_21518 = new Quaternionf();
    private float field_18718;
    private float field_18717;

    /** Stand-in only: follows the entity, as the game does each frame. */
    public void update(class_1297 focused) {
        field_18712 = new class_243(focused.method_23317(), focused.method_23320(), focused.method_23321());
        field_18718 = focused.method_36454();
        field_18717 = focused.method_36455();
        field_21518.rotationYXZ(-field_18718 * ((float) Math.PI / 180), field_18717 * ((float) Math.PI / 180), 0.0F);
    }

    public class_243 method_19326() {
        return field_18712;
    }

    public Quaternionf method_23767() {
        return field_21518;
    }

    public float method_19330() {
        return field_18718;
    }

    public float method_19329() {
        return field_18717;
    }
}
