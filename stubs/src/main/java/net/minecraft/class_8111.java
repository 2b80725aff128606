// Stand-in for Minecraft 1.20.1 DamageTypes: the keys the mod and the example use.
package net.minecraft;

public interface class_8111 {
    class_5321<Object> field_42337 = of("on_fire");
    class_5321<Object> field_42335 = of("in_fire");
    class_5321<Object> field_42331 = of("explosion");
    class_5321<Object> field_42349 = of("magic");
    class_5321<Object> field_42329 = of("indirect_magic");
    class_5321<Object> field_42342 = of("drown");
    class_5321<Object> field_42350 = of("wither");
    class_5321<Object> field_42320 = of("player_attack");
    class_5321<Object> field_42360 = of("mob_attack");
    class_5321<Object> field_42348 = of("generic");

    private static class_5321<Object> of(String path) {
        return new class_5321<>(new class_2960("minecraft", "damage_type"), new class_2960("minecraft", path));
    }
}
