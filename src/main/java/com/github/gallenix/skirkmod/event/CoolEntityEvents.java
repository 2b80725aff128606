/*
 * Declares an entity-hurt Fabric event whose array-backed invoker passes the same entity and
 * damage source to every registered listener, in registration order.
 */
package com.github.gallenix.skirkmod.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

/**
 * Fabric 自定义事件：监听实体的关键生命周期节点。
 */
public class CoolEntityEvents {
    public interface EntityHurtEvent {
        Event<EntityHurtEvent> EVENT = EventFactory.createArrayBacked(EntityHurtEvent.class,
                listeners -> (entity, damageSource) -> {
                    for (EntityHurtEvent listener : listeners) {
                        listener.hurt(entity, damageSource);
                    }
                });

        void hurt(class_1309 entity, class_1282 damageSource);
    }
}
