package com.github.gallenix.skirkmod.gui;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Flat button that stores a selection flag and its sound id; ConfigGui uses the id to keep a
 * single button selected.
 */
public class FlatColorButton extends Button {

    private List<Component> tooltips;
    protected boolean isSelect = false;
    private String soundId;

    public FlatColorButton(int pX, int pY, int pWidth, int pHeight, Component pMessage,
                           Button.OnPress pOnPress) {
        super(pX, pY, pWidth, pHeight, pMessage, pOnPress, DEFAULT_NARRATION);
    }

    public FlatColorButton setTooltips(String key) {
        this.tooltips = Collections.singletonList(Component.translatable(key));
        return this;
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float pPartialTick) {
        // 颜色常量定义 (ARGB)

        final int COLOR_SELECTED = 0xFF1E90FF; // 选中状态：蓝色背景
        // Hover or focus outline wins over the faint selected outline; selection still shows
        // through the blue fill.
        final int COLOR_NORMAL = 0xFF2D2D2D;   // 普通状态：深灰色背景
        final int COLOR_HOVER_BORDER = 0xFFFFFFFF; // 悬停时的白色边框
        final int COLOR_TEXT =0xfff3efe0;

        // 1. 计算背景颜色
        // 如果选中了，用蓝色 (COLOR_SELECTED)，否则用深灰色 (COLOR_NORMAL)
        int bgColor = this.isSelect ? COLOR_SELECTED : COLOR_NORMAL;

        // 2. 绘制纯色背景 (无阴影)
        // fill(x1, y1, x2, y2, color)
        graphics.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, bgColor);

        // 3. 绘制边框逻辑
        if (this.isHoveredOrFocused()) {
            // 悬停状态：画一个白色的空心框
            // outline(x, y, width, height, color)
            graphics.outline(this.getX(), this.getY(), this.width, this.height, COLOR_HOVER_BORDER);
        } else if (this.isSelect) {
            // 选中但没悬停：画个微弱的边框表示选中
            // 0xAAFFFFFF 是带透明度的白色
          graphics.outline(this.getX(), this.getY(), this.width, this.height, 0xAAFFFFFF);
      }

        // 4. 渲染文字
        Minecraft minecraft = Minecraft.getInstance();
        // Alpha is scaled to 0..255, so 0.5 gives ceil(127.5) = 128.
        int i = Mth.ceil(this.alpha * 255.0F);

        // Keeps the text's RGB and replaces its top byte with the widget alpha; << binds tighter
        // than |.
        this.renderString(graphics, minecraft.font, (COLOR_TEXT & 0xFFFFFF) | i << 24);
    }

    /**
     * Centres on an 8 px glyph height; a 20 px button draws text at y+6.
     */
    @Override
    public void renderString(GuiGraphicsExtractor guiGraphics, Font pFont, int pColor) {
        // 文字居中：水平取按钮中心，垂直按 8 像素字高居中
        guiGraphics.centeredText(pFont, this.getMessage(),
                this.getX() + this.width / 2,
                this.getY() + (this.height - 8) / 2, pColor);
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSoundId(String id) {
        this.soundId = id;
    }

    public String getSoundId() {
        return this.soundId;
    }

}
