// Stand-in for Minecraft 1.20.1 DamageSource: its type key, direct source, attacker and position.
package net.minecraft;

public class class_1282 {
    private final class_5321<?> type;
    private final class_1297 field_42293;
    private final class_1297 field_42292;
    private final class_243 field_42294;

    public class_1282(class_5321<?> type, class_1297 source, class_1297 attacker, class_243 position) {
        this.type = type;
        this.field_42293 = source;
        this.field_42292 = attacker;
        this.field_42294 = position;
    }

    public class_1297 method_5529() {
        return field_42292;
    }

    public class_243 method_5510() {
        if (field_42294 != null) return field_42294;
        return field_42293 != null ? field_42293.method_19538() : null;
    }

    public boolean method_49708(class_5321<?> key) {
        return type.equals(key);
    }
}
