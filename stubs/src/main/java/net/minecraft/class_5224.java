// Stand-in for Minecraft 1.20.1 CharacterVisitor.
package net.minecraft;

@FunctionalInterface
public interface class_5224 {
    boolean accept(int index, class_2583 style, int codePoint);
}
