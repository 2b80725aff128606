// Stand-in for Minecraft 1.20.1 OrderedText: styled characters in display order.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    boolean accept(class_5224 visitor);
}
