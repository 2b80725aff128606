// Stand-in for Minecraft 1.20.1 Particle: position, age and the life its subclass gives it.
package net.minecraft;

public abstract class class_703 {
    protected double field_3858, field_3838, field_3856;
    protected double field_3874, field_3854, field_3871;
    protected int field_3866;
    protected int field_3847;
    protected boolean field_3843;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3858 = this.field_3874 = x;
        this.field_3838 = this.field_3854 = y;
        this.field_3856 = this.field_3871 = z;
    }

    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        // Unlike the game, a tick here never applies velocity or gravity, so a particle stays
        // where it spawned.
        if (field_3866++ >= field_3847) method_3085();
    }

    public void method_3085() {
        field_3843 = true;
    }

    public boolean method_3086() {
        return !field_3843;
    }

    public abstract void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta);

    public abstract class_3999 method_18122();
}
