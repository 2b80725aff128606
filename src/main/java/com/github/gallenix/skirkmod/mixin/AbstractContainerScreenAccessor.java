/*
 * Mixin accessor that reads four int fields of class_465 through getters; the skirk$ prefix keeps
 * the added methods apart from the target's own members.
 */
package com.github.gallenix.skirkmod.mixin;

import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
    @Accessor("field_2776")
    int skirk$getLeftPos();

    @Accessor("field_2800")
    int skirk$getTopPos();

    @Accessor("field_2792")
    int skirk$getImageWidth();

    @Accessor("field_2779")
    int skirk$getImageHeight();
}
