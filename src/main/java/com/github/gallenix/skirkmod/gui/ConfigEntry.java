/*
 * Models one editable row of the settings screen: each subclass wraps a FieldAccess and converts
 * between the stored value and what the widget edits. Every set writes through FieldAccess and
 * then saves the whole config with SkirkConfig.save(), and each resetToDefault goes through set,
 * so resetting saves too. Null stored values read as false, min or 0 depending on the entry type.
 */
package com.github.gallenix.skirkmod.gui;

import com.github.gallenix.skirkmod.SkirkConfig;

import net.minecraft.class_2561;

/**
 * 配置界面中的一条可编辑项。每个子类绑定一个字段（通过 {@link FieldAccess} 抽象读写），
 * 负责把“当前值 ↔ GUI”连接起来。子类承载 int / boolean / 颜色通道三类常见配置。
 */
public abstract class ConfigEntry {
    /** 单行高度 */
    public static final int ROW_HEIGHT = 24;

    private final class_2561 label;

    protected ConfigEntry(class_2561 label) {
        this.label = label;
    }

    public class_2561 getLabel() {
        return label;
    }

    /** 把该条目重置为默认值。 */
    public abstract void resetToDefault();

    /**
     * 字段访问抽象：把"怎么读写一个配置字段"封装成回调，
     * 让三类 Entry 统一依赖它。
     */
    public interface FieldAccess<T> {
        T get();
        void set(T value);
        T getDefault();
    }

    /** 布尔开关条目。 */
    public static class BooleanEntry extends ConfigEntry {
        private final FieldAccess<Boolean> value;

        public BooleanEntry(class_2561 label, FieldAccess<Boolean> value) {
            super(label);
            this.value = value;
        }

        public boolean get() {
            // Boolean.TRUE.equals maps a null stored value to false.
            return Boolean.TRUE.equals(value.get());
        }

        public void set(boolean v) {
            value.set(v);
            SkirkConfig.save();
        }

        @Override
        public void resetToDefault() {
            set(value.getDefault());
        }
    }

    /** 整数条目，含上下限。 */
    public static class IntEntry extends ConfigEntry {
        private final FieldAccess<Integer> value;
        private final int min;
        private final int max;

        public IntEntry(class_2561 label, FieldAccess<Integer> value, int min, int max) {
            super(label);
            this.value = value;
            this.min = min;
            this.max = max;
        }

        public int get() {
            Integer v = value.get();
            // A null stored value reads as min; min and max are only exposed through getters, and
            // set stores v unchanged.
            return v == null ? min : v;
        }

        public void set(int v) {
            value.set(v);
            SkirkConfig.save();
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }

        @Override
        public void resetToDefault() {
            // With no default the current value is left as it is and nothing is saved.
            Integer i = value.getDefault();
            if (i != null) {
                set(i);
            }
        }
    }

    /** ARGB 颜色的单个通道（由 shift 指定该通道的位偏移）。 */
    public static class ColorChannelEntry extends ConfigEntry {
        private final FieldAccess<Integer> color;
        private final int shift;

        public ColorChannelEntry(class_2561 label, FieldAccess<Integer> color, int shift) {
            super(label);
            this.color = color;
            this.shift = shift;
        }

        public int get() {
            Integer v = color.get();
            // shift selects the byte to read, e.g. shift 8 on 0xFF336699 gives 0x66; the & 0xFF
            // also strips the sign bits that >> copies down when shift is 24.
            return v == null ? 0 : (v >> shift) & 0xFF;
        }

        public void set(int v) {
            Integer cur = color.get();
            if (cur == null) cur = 0;
            int mask = 0xFF << shift;
            // Clears the channel's byte and writes the low eight bits of v, e.g. set(0x10) with
            // shift 8 turns 0xFF336699 into 0xFF331099, and an input of 300 is stored as 44.
            color.set((cur & ~mask) | ((v & 0xFF) << shift));
            SkirkConfig.save();
        }

        @Override
        public void resetToDefault() {
            Integer def = color.getDefault();
            // A null default leaves the colour unchanged and skips the save.
            if (def == null) return;
            set((def >> shift) & 0xFF);
        }
    }
}
