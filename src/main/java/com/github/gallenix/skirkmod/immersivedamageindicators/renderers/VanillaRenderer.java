package com.github.gallenix.skirkmod.immersivedamageindicators.renderers;

import com.github.gallenix.skirkmod.immersivedamageindicators.api.ImmersiveMessage;
import com.github.gallenix.skirkmod.immersivedamageindicators.util.AnimationUtil;
import com.github.gallenix.skirkmod.immersivedamageindicators.util.RenderUtil;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FastColor;

import org.joml.Vector2i;
import org.joml.Vector3i;

/**
 * Default renderer implementation for {@link ImmersiveMessage}
 */
public class VanillaRenderer implements ITooltipRenderer {

    @Override
    public void render(ImmersiveMessage tooltip, GuiGraphics graphics, float deltaTicks) {
        Font font = Minecraft.getInstance().font;

        ArrayList<FormattedText> text = new ArrayList<>();
        text.add(tooltip.getText());
        // Measures from the root parent when there is one, so the box and pose cover the whole
        // message group.
        Vector3i size = wrapText(text, tooltip, false);
        Vector2i bgOffset = tooltip.anchor.getNormalized();
        // Anchor minus alignment gives the box offset direction; it is scaled by -3 for the
        // background and -6 for text.
        bgOffset = bgOffset.add(tooltip.align.getNormalized().mul(-1));

        if(tooltip.background)
            RenderUtil.drawBackground(tooltip, graphics, size, bgOffset.mul(-3, new Vector2i()), deltaTicks);

        int yLevel = 0;
        // Animation alpha as 0 to 1; it is clamped back to 0 to 255 when the white text colour is
        // built.
        float alpha = (FastColor.ARGB32.alpha(tooltip.animation.getColor()) / 255f);
        MultiBufferSource.BufferSource renderType = graphics.bufferSource();

        //Iterate over all text to draw
        for (int i = 0; i < text.size(); i++){
            FormattedText formattedText = text.get(i);

            //If there is no text move onto next line
            if(formattedText != null){
                graphics.pose().pushPose();

                float textWidth;

                if(tooltip.typewriter && !tooltip.typewriterCenterAligned){
                    // A single line is measured from the raw text instead of the formatted line.
                    textWidth = getTypewriterWidth(graphics, tooltip, text.size() == 1 ? tooltip.getRawText() : formattedText);
                }else{
                    textWidth = font.width(formattedText);
                }

                if(tooltip.onPoseMessage != null){
                    //Use custom animations if they exist
                    tooltip.onPoseMessage.applyPose(tooltip, tooltip.animation, graphics, bgOffset.mul(-6, new Vector2i()), tooltip.anchor, tooltip.align, textWidth, size.y);
                }else{
                    //Apply default animation pose
                    AnimationUtil.applyPose(tooltip.animation, graphics, bgOffset.mul(-6, new Vector2i()), tooltip.anchor, tooltip.align, textWidth, size.y);
                }

                //Render text
                if(tooltip.onRenderMessage != null){
                    tooltip.onRenderMessage.render(tooltip, graphics, formattedText, yLevel);
                }else{
                    font.drawInBatch(Language.getInstance().getVisualOrder(formattedText), 0, yLevel, FastColor.ARGB32.color((int) Math.max(0, Math.min(255, alpha * 255)), 255, 255, 255),
                            tooltip.shadow, graphics.pose().last().pose(), renderType, Font.DisplayMode.NORMAL, 0, 15728880);
                }

                graphics.pose().popPose();
            }

            // Advances 10 for null lines too, so the later lines keep their positions.
            yLevel = yLevel + 10;
        }

        // Flushes the batched text so it is drawn this frame.
        graphics.flush();
    }

    /**
     * Wraps and measures the width, height, and total lines if text.
     *
     * @param text Text to be wrapped and measured.
     * @param tooltip the {@link ImmersiveMessage} that contains the text for function.
     * @param isCallingFromRoot Prevents infinite loop so stack overflow isn't created since were calling this method in itself.
     * @return the width, hight, and total lines of wrapped text.
     */
    private static Vector3i wrapText(ArrayList<FormattedText> text, ImmersiveMessage tooltip, boolean isCallingFromRoot){
        // Climbs parents until the root, which is then measured with its subtexts.
        if(tooltip.parent != null && !isCallingFromRoot){
            return wrapText(text, tooltip.parent, false);
        }

        //Wrap text if text isn't null and max width is >= 0
        Vector3i size = RenderUtil.wrapText(text, tooltip.wrapMaxWidth, line -> Minecraft.getInstance().font.width(line));

        if(tooltip.subtext != null){
            ArrayList<FormattedText> subText = new ArrayList<>();
            subText.add(tooltip.subtext.getText());

            // Passing true stops the subtext from climbing back to its parent, which would recurse
            // forever.
            Vector3i subSize = wrapText(subText, tooltip.subtext, true);

            // Offsets are clamped at 0, so a subtext left of or above the message never shrinks
            // the box. With subtext yLevel 30, message yLevel 10 and subtext height 9, the height
            // is at least 29.
            float yOffset = Math.max(0, tooltip.subtext.yLevel - tooltip.yLevel);
            float xOffset = Math.max(0, tooltip.subtext.xLevel - tooltip.xLevel);

            return new Vector3i(Math.max(size.x, (int) xOffset + subSize.x), Math.max(size.y, (int) yOffset + subSize.y), Math.max(size.z, subSize.z));
        }

        return size;
    }

    /**
     * Measures the space text should take up for bg box.
     *
     * @param graphics Renderer that is handling text bg box.
     * @param tooltip the {@link ImmersiveMessage} that contains the text for function.
     * @param text Text to be measured for bg box.
     * @return How much space a text string with typewriter enabled should take up.
     */
    private float getTypewriterWidth(GuiGraphics graphics, ImmersiveMessage tooltip, FormattedText text){
        if(tooltip.wrapMaxWidth >= 0){
            // 0 gives half the GUI width, and a positive limit is raised to at least that; with
            // GUI width 400 and limit 150 it is 200. A negative limit uses the measured text
            // width.
            return tooltip.wrapMaxWidth == 0 ? graphics.guiWidth() / 2f : Math.max(tooltip.wrapMaxWidth, graphics.guiWidth() / 2f);
        }else{
            return Minecraft.getInstance().font.width(text);
        }
    }

}
