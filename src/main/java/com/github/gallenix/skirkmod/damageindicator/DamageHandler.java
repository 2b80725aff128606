package com.github.gallenix.skirkmod.damageindicator;

import com.github.gallenix.skirkmod.SkirkConfig;
import com.github.gallenix.skirkmod.SkirkModClient;
import com.github.gallenix.skirkmod.util.GlobalHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(value = Dist.CLIENT, modid = SkirkModClient.MOD_ID)
public class DamageHandler
{
	/**
	 * -1 means no reading yet, so the first tick in a world never counts as damage.
	 */
	private static float lastHealth = -1;
	/**
	 * Health from the previous tick, keyed by entity id. HealthBarRenderer reads it for both which
	 * bars to draw and the value shown.
	 */
	public static final HashMap<Integer, Float> lastHealthForOtherEntities = new HashMap<>();

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Pre e)
	{
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null)
			return;
		LocalPlayer localPlayer = mc.player;

		if (SkirkConfig.ENABLE_DIRECTIONAL_INDICATOR.get()) {
			float currentHealth = localPlayer.getHealth();
			// Only a drop counts. Healing just moves the baseline.
			boolean tookDamage = lastHealth != -1f && currentHealth < lastHealth;
			// The baseline only advances while the indicator is enabled.
			lastHealth = currentHealth;

			// Damage whose source has no position never triggers the overlay.
			if (localPlayer.getLastDamageSource() != null && localPlayer.getLastDamageSource().getSourcePosition() != null) {
				Vec3 damageSource = localPlayer.getLastDamageSource().getSourcePosition();
				if (tookDamage) {
					IndicatorOverlay.triggerOverlay(damageSource);
				}
			}
		}

		if (SkirkConfig.ENABLE_DAMAGE_TEXT.get()) {
			// Track health for nearby entities
			AABB aabb = new AABB(localPlayer.getX() - 50, localPlayer.getY() - 50, localPlayer.getZ() - 50, localPlayer.getX() + 50, localPlayer.getY() + 50, localPlayer.getZ() + 50);
			// The box spans 100 blocks on each axis around the player. getEntities with the player
			// as the first argument leaves the player out.
			List<Entity> nearbyEntities = localPlayer.level().getEntities(localPlayer, aabb);
			// Ids seen this tick. Entries missing from it are dropped after the loop, so an entity
			// that leaves and re-enters range starts with a fresh baseline.
			Set<Integer> inRangeEntityIds = new HashSet<>();

			for (Entity entity : nearbyEntities) {
				if (entity instanceof LivingEntity livingEntity) {
					inRangeEntityIds.add(livingEntity.getId());
					// Check if this entity has been damaged
					if (lastHealthForOtherEntities.containsKey(livingEntity.getId()) && livingEntity.getHealth() < lastHealthForOtherEntities.get(livingEntity.getId()) &&
							// ignore the local player itself and damage dealt by the local player
							entity.getId() != Minecraft.getInstance().player.getId() &&
							livingEntity.getLastDamageSource() != null && !(livingEntity.getLastDamageSource().getEntity() instanceof LocalPlayer)
					) {
						double x = entity.getX();
						double y = GlobalHelper.getDamageNumberY(entity);
						double z = entity.getZ();
						// Example: health 20 last tick and 14.5 now gives 5.5.
						float damage = lastHealthForOtherEntities.get(livingEntity.getId()) - livingEntity.getHealth();
						DamageSource source = livingEntity.getLastDamageSource();

						DamageTextHandler.damageTexts.add(new DamageTextHandler.DamageText(x, y, z, damage, source));
					}
					// Stored after the comparison, so the first sighting only seeds the baseline.
					lastHealthForOtherEntities.put(livingEntity.getId(), livingEntity.getHealth());
				}
			}

			// Clean up entities not in range anymore
			lastHealthForOtherEntities.keySet().removeIf(id -> !inRangeEntityIds.contains(id));
		}
	}
}
