package com.github.gallenix.skirkmod.damageindicator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1282;

/**
 * Damage numbers recorded by DamageHandler for DamageTextRenderer to draw.
 */
public class DamageTextHandler {
    public static final List<DamageText> damageTexts = new ArrayList<>();

    /**
     * Drops texts past their duration first, so the list does not grow without end.
     */
    public static List<DamageText> getDamageTexts() {
        long now = System.currentTimeMillis();
        damageTexts.removeIf(text -> now - text.getTimestamp() > text.getDuration());
        return damageTexts;
    }

    public static class DamageText {
        private final double x;
        private final double y;
        private final double z;
        private final float damage;
        private final class_1282 source;
        private final long timestamp = System.currentTimeMillis();

        public DamageText(double x, double y, double z, float damage, class_1282 source) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.damage = damage;
            this.source = source;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public double getZ() {
            return z;
        }

        public float getDamage() {
            return damage;
        }

        /**
         * Creation time in ms.
         */
        public long getTimestamp() {
            return timestamp;
        }

        /**
         * In ms, as a float so that age / getDuration() is a fraction.
         */
        public float getDuration() {
            return 1000f;
        }
    }
}
