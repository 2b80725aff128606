/*
 * Draws a flat button as a solid rectangle, blue when the isSelect flag is set and dark grey
 * otherwise, with a white outline on hover or a translucent one when selected, then centred text.
 * method_48579 computes the text colour, including the widget's alpha, and passes it to the
 * overridden method_48589. The sound id is only stored and returned here.
 */
package com.github.gallenix.skirkmod.gui;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

public class FlatColorButton extends class_4185 {

    /**
     * Null until setTooltips runs, which always stores a one-element list.
     */
    private List<class_2561> tooltips;
    /**
     * Protected so subclasses can read it; it picks both the background colour and the outline.
     */
    protected boolean isSelect = false;
    private String soundId;

    public FlatColorButton(int pX, int pY, int pWidth, int pHeight, class_2561 pMessage,
                           class_4185.class_4241 pOnPress) {
        super(pX, pY, pWidth, pHeight, pMessage, pOnPress, field_40754);
    }

    /**
     * Returns this so calls can be chained after construction; a second call replaces the list and
     * the tooltip.
     */
    public FlatColorButton setTooltips(String key) {
        this.tooltips = Collections.singletonList(class_2561.method_43471(key));
        this.method_47400(class_7919.method_47407(this.tooltips.get(0)));
        return this;
    }

    @Override
    public void method_48579(class_332 graphics, int mouseX, int mouseY, float pPartialTick) {
        // 颜色常量定义 (ARGB)

        final int COLOR_SELECTED = 0xFF1E90FF; // 选中状态：蓝色背景
        final int COLOR_NORMAL = 0xFF2D2D2D;   // 普通状态：深灰色背景
        final int COLOR_HOVER_BORDER = 0xFFFFFFFF; // 悬停时的白色边框
        final int COLOR_TEXT =0xfff3efe0;

        // 1. 计算背景颜色
        // 如果选中了，用蓝色 (COLOR_SELECTED)，否则用深灰色 (COLOR_NORMAL)
        int bgColor = this.isSelect ? COLOR_SELECTED : COLOR_NORMAL;

        // 2. 绘制纯色背景 (无阴影)
        // fill(x1, y1, x2, y2, color)
        graphics.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, bgColor);

        // 3. 绘制边框逻辑
        if (this.method_25367()) {
            // 悬停状态：画一个白色的空心框
            // outline(x, y, width, height, color)
            graphics.method_49601(this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, COLOR_HOVER_BORDER);
        } else if (this.isSelect) {
            // 选中但没悬停：画个微弱的边框表示选中
            // 0xAAFFFFFF 是带透明度的白色
          graphics.method_49601(this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, 0xAAFFFFFF);
      }

        // 4. 渲染文字
        class_310 minecraft = class_310.method_1551();
        // Scales field_22765 to the 0–255 range; for example, 1.0 gives 255.0 before method_15386
        // turns it into an int.
        int alpha = class_3532.method_15386(this.field_22765 * 255.0F);

        // Shift binds tighter than OR, so the alpha lands in the top byte while the mask keeps the
        // RGB; alpha 255 gives 0xFFF3EFE0.
        this.method_48589(graphics, minecraft.field_1772, (COLOR_TEXT & 0xFFFFFF) | alpha << 24);
    }

    @Override
    public void method_48589(class_332 guiGraphics, class_327 pFont, int pColor) {
        // 文字居中：水平取按钮中心，垂直按 8 像素字高居中
        guiGraphics.method_27534(pFont, this.method_25369(),
                this.method_46426() + this.field_22758 / 2,
                this.method_46427() + (this.field_22759 - 8) / 2, pColor);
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
