// Stand-in for Fabric API's WorldRenderContext: only the camera.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;

@FunctionalInterface
public interface WorldRenderContext {
    class_4184 camera();
}
