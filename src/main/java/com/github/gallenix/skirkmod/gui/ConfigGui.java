/*
 * Screen that lists every cached sound pack as a button inside a centred 300 by 200 panel, with a
 * header button that opens SkirkConfigScreen with this screen as its parent. Clicking a pack saves
 * it as the selection in the sound config, reloads the selected sounds, moves the highlight,
 * reports the switch in chat and closes the screen. The SoundConf read during init is shared by
 * every pack button's handler.
 */
package com.github.gallenix.skirkmod.gui;

import com.github.gallenix.skirkmod.SkirkModClient;
import com.github.gallenix.skirkmod.datagen.LangDefinition;
import com.github.gallenix.skirkmod.sound.SoundConf;
import com.github.gallenix.skirkmod.sound.SoundConfUtil;
import com.github.gallenix.skirkmod.sound.SoundItem;
import com.github.gallenix.skirkmod.sound.SoundUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.jetbrains.annotations.NotNull;

/**
 * 音色选择界面
 */
public class ConfigGui extends class_437 {
    private final class_2561 titleContent = class_2561.method_43471(LangDefinition.change_sound_title);


    
    private int guiWidth = 300;
    private int guiHeight = 200;
    private int leftPos;
    private int topPos;
    
    // 声音按钮列表
    private final List<FlatColorButton> soundButtons = new ArrayList<FlatColorButton>();

    public  ConfigGui( class_2561 pTitle) {
        super(pTitle);
    }

    @Override
    protected void method_25426() {
        // soundButtons is cleared first so it holds only the buttons of the current layout when
        // init runs again for the same screen.
        soundButtons.clear();
        this.method_37067();
        
        // 设置页面居中
        this.leftPos = (this.field_22789 - this.guiWidth) / 2;
        this.topPos = (this.field_22790 - this.guiHeight) / 2;
        
        // 配置按钮 - 放到标题行右侧
        FlatColorButton settingsButton = new FlatColorButton(
            this.leftPos + this.guiWidth - 70,
            this.topPos + 9,
            60, 16,
            class_2561.method_43471(LangDefinition.config_title),
            b -> this.field_22787.method_1507(new SkirkConfigScreen(this))
        );
        method_37063(settingsButton);
        
        // 声音选择按钮
        try {
            // 在主线程中初始化缓存（如果尚未初始化）
            if (SoundUtils.CACHE.isEmpty()) {
                // When no sounds have been cached yet, they are cached here on the thread that
                // runs init.
                SoundUtils.initAndCacheSounds();
            }
            
            Map<String, SoundItem> sounds = SoundUtils.CACHE;
            SoundConf conf = SoundConfUtil.readSoundConf();
            // With no stored config an in-memory SoundConf selecting "nilu" is used; it is only
            // written to disk if the user picks a sound.
            if (conf == null) {
                conf = new SoundConf();
                conf.setSelectSound("nilu"); // 默认选择nilu
            }
            
            int index = 0;
            int row = 0;
            int btnWidth = 80;
            int btnHeight = 20;
            int padding = 10;
            
            // Buttons go three to a row in map iteration order, stepping 90 across and 30 down;
            // e.g. the fifth entry lands at row 1, column 1, so at leftPos + 110, topPos + 75.
            for (Map.Entry<String, SoundItem> entry : sounds.entrySet()) {
                String soundId = entry.getKey();

                int renderX = this.leftPos + 20 + (index * (btnWidth + padding));
                int renderY =this. topPos + 45 + (row * (btnHeight + padding));
                
                FlatColorButton btn = createSoundButton(renderX, renderY, btnWidth, btnHeight, soundId, conf);
                this.method_37063(btn);
                this.soundButtons.add(btn);
                
                index++;
                if (index >= 3) {
                    index = 0;
                    row++;
                }
            }
        } catch (Exception e) {
            SkirkModClient.LOGGER.error("Failed to load sound config: " + e.getMessage());
        }
    }
    
    /**
     * Every button's handler shares the same conf object, so a selection changes it for all of
     * them.
     */
    private FlatColorButton createSoundButton(int x, int y, int w, int h, String soundId, SoundConf conf) {
        FlatColorButton button = new FlatColorButton(x, y, w, h,
                class_2561.method_43471(LangDefinition.soundName(soundId)),
                b -> handleSoundSelection(soundId, conf));
        button.setSoundId(soundId);
        
        if (soundId.equals(conf.getSelectSound())) {
            button.setSelect(true);
        }
        
        return button;
    }
    
    /**
     * Saves the choice before reloading the sounds and updating the highlight; only an IOException
     * is caught, which reports save_failed in chat and leaves the screen open without changing the
     * highlight.
     */
    private void handleSoundSelection(String soundId, SoundConf conf) {
        try {
            conf.setSelectSound(soundId);
            SoundConfUtil.saveSoundConf(conf);
            
            // 重新加载选中的声音资源
            SoundUtils.reloadSelectedSounds();
            
            // 更新按钮选中状态
            for (FlatColorButton btn : this.soundButtons) {
                // Matches on soundId, so afterwards only buttons with the chosen id are
                // highlighted.
                btn.setSelect(soundId.equals(btn.getSoundId()));
            }
            
            if (this.field_22787.field_1724 != null) {
                // The chat message is the switched_to text followed by the pack's translated name,
                // and is sent only when field_1724 is not null.
                this.field_22787.field_1724.method_43496(class_2561.method_43471(LangDefinition.switched_to).method_10852(class_2561.method_43471(LangDefinition.soundName(soundId))));
            }
            
            // 关闭界面
            this.method_25419();
        } catch (IOException e) {
            if (this.field_22787.field_1724 != null) {
                this.field_22787.field_1724.method_43496(class_2561.method_43471(LangDefinition.save_failed));
            }
        }
    }

    @Override
    public void method_25394(@NotNull class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Layers are drawn back to front: background, translucent panel, border, centred title,
        // divider, and last super.method_25394 so the buttons appear above the panel.
        this.method_25420(guiGraphics);
        
        // 渲染半透明深色背景面板
        guiGraphics.method_25294(this.leftPos, this.topPos,
                        this.leftPos + this.guiWidth, this.topPos + this.guiHeight,
                        0xCC101010);
        
        // 渲染白色边框
        guiGraphics.method_49601(this.leftPos, this.topPos,
                              this.guiWidth, this.guiHeight,
                              0xFFFFFFFF);
        
        // 渲染标题（白色）
        guiGraphics.method_27534(this.field_22793, this.titleContent,
                               this.field_22789 / 2, this.topPos + 15, 0xFFFFFF);
        
        // 渲染分隔线（白色）
        guiGraphics.method_25294(this.leftPos + 10, this.topPos + 35,
                        this.leftPos + this.guiWidth - 10, this.topPos + 36,
                        0x44FFFFFF);
        
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
