// Stand-in for Minecraft 1.20.1 VertexConsumer (nothing is drawn through it here).
package net.minecraft;

public interface class_4588 {
}
