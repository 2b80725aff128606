/*
 * Client-only handlers on the mod event bus. During client setup, queued work first sets up the
 * damage indicator overlay and then compares the stored mod version with the running one to decide
 * whether to copy the bundled sounds. The other two handlers register the damage particle's
 * sprite-based factory and the damage indicator overlay.
 */
package com.github.gallenix.skirkmod.event;

import com.github.gallenix.skirkmod.SkirkModClient;
import com.github.gallenix.skirkmod.damageindicator.IndicatorOverlay;
import com.github.gallenix.skirkmod.immersivedamageindicators.foundation.ParticleRegistry;
import com.github.gallenix.skirkmod.immersivedamageindicators.particle.DamageParticle;
import com.github.gallenix.skirkmod.sound.SoundConfUtil;
import com.github.gallenix.skirkmod.util.GlobalHelper;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "skirk",value=Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvent {

    @SubscribeEvent
    public static void clientSetup(final FMLClientSetupEvent evt) {
        // enqueueWork runs the lambda on the main thread after parallel setup, with the overlay
        // set up before the version check.
        evt.enqueueWork(()->{
            IndicatorOverlay.setup();
            checkVersion();
        });
    }

    // Copies the bundled sounds when the mod is first run, updated, or the sounds folder is empty
    private static void checkVersion() {
        try {
            // If the "skirk" container is absent, orElseThrow throws, which the catch absorbs, so
            // no sounds are copied and no version is saved.
            ModContainer modContainer = ModList.get().getModContainerById("skirk").orElseThrow();
            String newVersion = modContainer.getModInfo().getVersion().toString();
            SoundConfUtil.Data data = SoundConfUtil.Data.load();
            String oldVersion = data.version;
            if (oldVersion == null) {
                SkirkModClient.LOGGER.info("version not recorded, copying sounds");
                GlobalHelper.copySounds();
            } else {
                int result = GlobalHelper.compareVersions(oldVersion, newVersion);
                if (result < 0) {
                    SkirkModClient.LOGGER.info("old version smaller than new version, mod updated, copying sounds");
                    GlobalHelper.copySounds();
                } else if (result > 0) {
                    // A downgrade copies nothing, but the newer stored version is still
                    // overwritten below because the strings differ.
                    SkirkModClient.LOGGER.info("old version bigger than new version !");
                } else {
                    SkirkModClient.LOGGER.info("version not change");
                }
            }
            // This check runs after every version branch, so an emptied folder is refilled even
            // when the version is unchanged.
            if (GlobalHelper.isSoundsEmpty()) {
                SkirkModClient.LOGGER.info("sounds folder empty, copying sounds");
                GlobalHelper.copySounds();
            }
            // With a null oldVersion, equals returns false, so the first run always saves; an
            // unchanged version skips the write.
            if (!newVersion.equals(oldVersion)) {
                data.version = newVersion;
                data.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @SubscribeEvent
    public static void register(final RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ParticleRegistry.DAMAGE_PARTICLE, DamageParticle.Factory::new);
    }
    @SubscribeEvent
    public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
        
            // registerAboveAll draws this overlay after every other registered overlay.
            event.registerAboveAll("damage_indicator", IndicatorOverlay.DAMAGE_INDICATOR);

    }
}
