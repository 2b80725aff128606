/*
 * Hooks the mod's client-side behaviour into Fabric events: init() registers listeners for entity
 * hurt, attacks, client ticks, world and HUD rendering, screen setup and joining a server. Sound
 * setup is deferred: every tick start calls initSounds, which waits for OpenAL, then runs
 * checkVersion once to refresh the sounds folder and fills SoundUtils.CACHE. The join listener
 * fills the cache if it is still empty at that point. Hurt events for a class_1657 entity end in
 * playerHurtSound, which plays a random cached clip from the selected pack. Three supported screen
 * types get a config button that registerDragHandlers makes draggable.
 */
package com.github.gallenix.skirkmod.event;

import com.github.gallenix.skirkmod.SkirkModClient;
import com.github.gallenix.skirkmod.damageindicator.DamageHandler;
import com.github.gallenix.skirkmod.damageindicator.DamageTextRenderer;
import com.github.gallenix.skirkmod.damageindicator.HealthBarRenderer;
import com.github.gallenix.skirkmod.damageindicator.IndicatorOverlay;
import com.github.gallenix.skirkmod.datagen.LangDefinition;
import com.github.gallenix.skirkmod.gui.ConfigGui;
import com.github.gallenix.skirkmod.gui.DraggableButton;
import com.github.gallenix.skirkmod.gui.modify.ClickableToast;
import com.github.gallenix.skirkmod.immersivedamageindicators.WorldImmersiveRenderer;
import com.github.gallenix.skirkmod.sound.SoundConf;
import com.github.gallenix.skirkmod.sound.SoundConfUtil;
import com.github.gallenix.skirkmod.sound.SoundItem;
import com.github.gallenix.skirkmod.sound.SoundUtils;
import com.github.gallenix.skirkmod.util.GlobalHelper;

import de.keksuccino.melody.resources.audio.openal.ALAudioClip;
import de.keksuccino.melody.resources.audio.openal.ALException;
import de.keksuccino.melody.resources.audio.openal.ALUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_479;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_634;
import net.minecraft.class_7919;

import org.lwjgl.glfw.GLFW;

public class ClientEvent {
   
    /**
     * Keeps only the text before the first hyphen of the "skirk" mod's friendly version, so
     * "1.2.3-fabric" gives "1.2.3" and a version with no hyphen is returned whole; orElseThrow
     * throws if no container with that id is loaded.
     */
    public static String getModVersion() {
        ModContainer mod = FabricLoader.getInstance()
                .getModContainer("skirk")
                .orElseThrow();

        String fullVersion = mod.getMetadata()
                .getVersion()
                .getFriendlyString();

        final String realVersion = fullVersion.split("-")[0];
      return   realVersion == null ? "1.0.0" : realVersion;
    }

  /**
     * 检查版本更新并复制sounds文件夹
     */
    private static void checkVersion() {
        try {
            String newVersion = getModVersion();
            SoundConfUtil.Data data = SoundConfUtil.Data.load();
            String oldVersion = data.version;
           // 第一次运行或版本变化，复制sounds
            if (oldVersion == null) {
                SkirkModClient.LOGGER.info("version not recorded, copying sounds");
                GlobalHelper.copySounds();
            } else {
                // 版本变化，复制sounds
                int result = GlobalHelper.compareVersions(oldVersion, newVersion);
                // A negative comparison is treated as an upgrade, e.g. stored "1.0.0" against
                // running "1.1.0", and only that recopies sounds; a higher stored version or an
                // equal one is only logged.
                if (result < 0) {
                    SkirkModClient.LOGGER.info("old version smaller than new version, mod updated, copying sounds");
                    GlobalHelper.copySounds();
                }
                else if (result> 0){
                    SkirkModClient.LOGGER.info("old version bigger than new version !");
                }else {
                    SkirkModClient.LOGGER.info("version not change");
                }
            }
            // 检查sounds文件夹是否为空，如果为空则复制
            if (GlobalHelper.isSoundsEmpty()) {
                // This runs after the version branch, so an empty folder is refilled even when the
                // version is unchanged.
                SkirkModClient.LOGGER.info("sounds folder empty, copying sounds");
                GlobalHelper.copySounds();
            }
            // 保存新版本号
            if (!newVersion.equals(oldVersion )) {
                // On first run oldVersion is null and equals(null) is false, so the version is
                // recorded then as well as on any change.
                data.version= newVersion;
                data.save();
            }
        } catch (Exception e) {
            // Failures in loading, copying or saving are printed and swallowed, so initSounds
            // still goes on to cache whatever files exist.
            e.printStackTrace();
        }
    }

    /** 保证 initAndCacheSounds 只在这里触发一次 */
    private static boolean soundsInitialized = false;

    /**
     * Called at the start of every client tick; after the first pass that finds OpenAL ready it
     * returns at once, so the per-tick cost is one flag check.
     */
    public static void initSounds() {
        // 已初始化过 → 跳过
        if (soundsInitialized) return;

        // OpenAL 尚未就绪，暂不初始化，等下一次 tick 再试
        if (!ALUtils.isOpenAlReady()) return;

        // The flag is set before the work starts, so later ticks never repeat it even if caching
        // fails; checkVersion runs first because it may copy the files that initAndCacheSounds
        // then reads.
        soundsInitialized = true;

        // 1. 检查并复制sounds（首次运行时创建 sounds 目录）
        checkVersion();

        // 2. 初始化并缓存音频文件
        SoundUtils.initAndCacheSounds();

    }

    /**
     * Each call registers every listener again, so this is meant to run once during client setup.
     */
    public static void init() {
        // 监听实体受伤事件来播放音效
        CoolEntityEvents.EntityHurtEvent.EVENT.register((entity, damageSource) -> {
            // 只在玩家受伤时播放音效
            if (entity instanceof class_1657) {
                // damageSource is ignored; only the entity's type decides whether the sound plays.
                playerHurtSound();
            }
        });

        // 记录本地玩家攻击时的蓄力进度（按目标 UUID），供这一击的伤害数字使用
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // The integrated server fires this too, on its own thread; only the client's swing is kept.
            if (world.method_8608()) SkirkModClient.LAST_ATTACK_SWING.put(entity.method_5667(), player.method_7261(0.5f));
            // The swing value from method_7261(0.5f) is stored under the target's UUID so the
            // damage-number code can pair a later hit with its charge; the same constant result is
            // returned for every attack, recorded or not.
            return class_1269.field_5811;
        });

        // 客户端tick事件 - 更新伤害指示器并尝试初始化音效
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            // 更新伤害指示器
            com.github.gallenix.skirkmod.damageindicator.DamageHandler.onClientTick();
            // DamageHandler updates before the sound check on each tick.
            initSounds();
        });
        // 渲染事件 - 渲染伤害文字和血条
        net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents.AFTER_TRANSLUCENT.register(new WorldRenderEvents.AfterTranslucent() {
            // Runs each frame after translucent geometry; damage text gets only the camera's
            // method_23767 value, the health bar gets the whole camera and the immersive renderer
            // the whole render context.
            @Override
            public void afterTranslucent(WorldRenderContext context) {
             // 渲染伤害文字
                com.github.gallenix.skirkmod.damageindicator.DamageTextRenderer.onRenderWorldStage(context.camera().method_23767());
                // 渲染血条
                com.github.gallenix.skirkmod.damageindicator.HealthBarRenderer.onRenderWorldStage(context.camera());
                // 渲染玩家自己攻击的动画伤害数字
                WorldImmersiveRenderer.onRenderWorldStage(context);
            }
        });

        // HUD渲染事件 - 渲染屏幕指示器
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            class_310 client = class_310.method_1551();
            // tickDelta is not used; the overlay is drawn against the client instance's
            // method_22683 value on every HUD frame.
            com.github.gallenix.skirkmod.damageindicator.IndicatorOverlay.drawIndicatorOverlay(drawContext, client.method_22683());
        });

        // 在支持的屏幕上显示配置入口按钮
        ScreenEvents.AFTER_INIT.register(new ScreenEvents.AfterInit() {
            @Override
            public void afterInit(class_310 minecraft, class_437 screen, int scaledWidth, int scaledHeight) {
               // Only these three screen types get the button and drag hooks; every screen still
               // gets the click hook registered below.
               if (screen instanceof class_490 || screen instanceof class_479 || screen instanceof class_481) {
                   // Clicking the button replaces the current screen with a ConfigGui titled with
                   // config_title.
                   DraggableButton button = DraggableButton.createForScreen(screen,
                           class_2561.method_43471(LangDefinition.open_config_btn),
                           btn -> minecraft.method_1507(new ConfigGui(class_2561.method_43471(LangDefinition.config_title))));
                   button.method_47400(class_7919.method_47407(class_2561.method_43471("skirk.tooltip.open_config")));
                   try {
                       // Adding to the screen's button list is what lets the button draw and take
                       // input; a failure is logged and the drag hooks are still registered.
                       List<class_339> buttons = Screens.getButtons(screen);
                       buttons.add(button);
                       SkirkModClient.LOGGER.info("配置按钮已加入 {} {}x{}: 位置 ({}, {}), visible={}, 按钮表 {} 项",
                               screen.getClass().getSimpleName(), screen.field_22789, screen.field_22790,
                               button.method_46426(), button.method_46427(), button.field_22764, buttons.size());
                   } catch (Exception e) {
                       SkirkModClient.LOGGER.error("配置按钮加入失败: " + screen.getClass().getSimpleName(), e);
                   }
                   // 注册拖拽事件；不影响主菜单等其他屏幕
                   registerDragHandlers(screen, button);
               }

                // 在点击鼠标后对所有屏幕执行的回调
                ScreenMouseEvents.afterMouseClick(screen).register(new ScreenMouseEvents.AfterMouseClick() {
                    @Override
                    public void afterMouseClick(class_437 screen, double mouseX, double mouseY, int button) {
                // After any click on a class_442 screen the clickable toast is hidden; on other
                // screens the hook does nothing.
                if (screen instanceof class_442) {
                    ClickableToast.getInstance().hide();
                }
                    }
                }

                );
            }
        });
        // Fallback for when the tick-driven setup has not filled the cache by join time; the
        // caching is handed to the client thread through client.execute.
        ClientPlayConnectionEvents.JOIN.register(new ClientPlayConnectionEvents.Join() {
            @Override
            public void onPlayReady(class_634 handler, PacketSender sender, class_310 client) {
                // 只有在音效缓存未初始化时才进行初始化
                if (SoundUtils.CACHE.isEmpty()) {
                    SkirkModClient.LOGGER.info("Player joined, initializing sound cache...");

                    // 在客户端主线程中初始化声音
                    client.execute(() -> {
                        SoundUtils.initAndCacheSounds();
                    });
                }
            }
        });

    }

    /** 给配置按钮注册按住拖拽（按下吞掉事件、拖动跟随、松开恢复点击）。 */
    private static void registerDragHandlers(class_437 screen, DraggableButton button) {
        // Three hooks work as one drag: a left press on the button starts a drag and returns false
        // so the screen does not handle that press, each rendered frame moves the button while
        // dragging, and the left release ends it.
        ScreenMouseEvents.allowMouseClick(screen).register(new ScreenMouseEvents.AllowMouseClick() {
            @Override
            public boolean allowMouseClick(class_437 scr, double mouseX, double mouseY, int btn) {
                if (btn == GLFW.GLFW_MOUSE_BUTTON_LEFT && button.containsMouse(mouseX, mouseY)) {
                    button.beginDrag(mouseX, mouseY);
                    return false;
                }
                return true;
            }
        });

        ScreenEvents.afterRender(screen).register(new ScreenEvents.AfterRender() {
            @Override
            public void afterRender(class_437 scr, class_332 graphics, int mouseX, int mouseY, float partialTicks) {
                if (button.isDragInProgress()) {
                    // The button follows the mouse once per frame, using the integer coordinates
                    // passed to render rather than mouse-move events.
                    button.dragTo(mouseX, mouseY);
                }
            }
        });

        ScreenMouseEvents.beforeMouseRelease(screen).register(new ScreenMouseEvents.BeforeMouseRelease() {
            @Override
            public void beforeMouseRelease(class_437 scr, double mouseX, double mouseY, int btn) {
                if (btn == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                    // endDrag is called for every left release on this screen, whether or not
                    // beginDrag ran.
                    button.endDrag(mouseX, mouseY);
                }
            }
        });
    }

    private static final Set<class_3414> playerHurtSounds = Set.of(
            class_3417.field_15115,
            class_3417.field_15205,
            class_3417.field_27853,
            class_3417.field_14623,
            class_3417.field_17614
    );
    /**
     * Reads the sound config on each hurt, looks up its selected pack in SoundUtils.CACHE and
     * plays one loaded clip at random; any exception, including one from reading the config, is
     * logged by its message only.
     */
    static void playerHurtSound() {
        try {
            // 从预加载缓存中读取用户选择的音色包
            SoundConf conf = SoundConfUtil.readSoundConf();
            SoundItem item = SoundUtils.CACHE.get(conf.getSelectSound());

            // 音频尚未加载完成或加载失败时跳过本次播放
            if (item == null || item.getLoadedClips().isEmpty()) {
                SkirkModClient.LOGGER.warn("音色包 [{}] 还没有可用的音频（预加载未完成或加载失败），跳过本次受击音效", conf.getSelectSound());
                return;
            }

            // 安全随机播放：仅在确认 clips 非空后才调用随机选取方法
            if (!item.getLoadedClips().isEmpty()) {
                List<ALAudioClip> clips = item.getLoadedClips();
                // nextInt(size) gives 0 to size-1, e.g. three clips give index 0, 1 or 2; the size
                // is above zero because of the check just before.
                int index = ThreadLocalRandom.current().nextInt(clips.size());
                ALAudioClip clip = clips.get(index);
                try {
                    // A clip that is still playing is stopped before play is called again, so
                    // rapid hits re-trigger the same clip.
                    if (clip.isPlaying()) clip.stop();
                    clip.play();
                } catch (ALException e) {
                    e.printStackTrace();
                    SkirkModClient.LOGGER.error("Failed to play audio clip", e);
                }
            }
        }catch (Exception e){
            SkirkModClient.LOGGER.error(e.getMessage());
        }
    }

}
