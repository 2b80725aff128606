// Stand-in for Minecraft 1.20.1 SpriteProvider.
package net.minecraft;

public interface class_4002 {
}
