// Stand-in for Minecraft 1.20.1 Entity: a named box in a world with a position and a facing.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int nextId = 1;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final class_2561 name;
    private final float width;
    private final float height;
    protected class_1937 field_6002;
    private double x, y, z;
    private float yaw, pitch;

    public class_1297(class_1937 world, String name, float width, float height) {
        this.field_6002 = world;
        this.name = class_2561.method_43470(name);
        this.width = width;
        this.height = height;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return name;
    }

    public class_1937 method_37908() {
        return field_6002;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /**
     * Eye height here is always 85% of the box height, Minecraft's default; in Minecraft entity
     * types override it, players standing at 1.62.
     */
    public double method_23320() {
        return y + height * 0.85F;
    }

    public float method_17682() {
        return height;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /**
     * Ticking does nothing here, unlike Minecraft, where an entity's tick runs its base tick.
     */
    public void method_5773() {
    }
}
