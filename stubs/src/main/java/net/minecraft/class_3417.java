// Stand-in for Minecraft 1.20.1 SoundEvents: the five player hurt sounds the mod names.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15115 = of("entity.player.hurt");
    public static final class_3414 field_15205 = of("entity.player.hurt_drown");
    public static final class_3414 field_27853 = of("entity.player.hurt_freeze");
    public static final class_3414 field_14623 = of("entity.player.hurt_on_fire");
    public static final class_3414 field_17614 = of("entity.player.hurt_sweet_berry_bush");

    private static class_3414 of(String path) {
        return new class_3414(new class_2960("minecraft", path));
    }
}
