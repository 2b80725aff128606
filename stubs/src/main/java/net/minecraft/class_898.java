// Stand-in for Minecraft 1.20.1 EntityRenderDispatcher.
package net.minecraft;

public class class_898 {
    public class_4184 field_4686;
}
