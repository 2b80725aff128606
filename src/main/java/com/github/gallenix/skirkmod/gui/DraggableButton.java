/*
 * Places a small square button on a screen and lets the player drag it somewhere else.
 * createForScreen picks a starting spot by testing preset positions against the rectangles of the
 * screen's existing class_339 widgets. The constructor then replaces that spot with a saved
 * position, if one loads and passes isValidPos. A caller drives a drag in order: beginDrag on
 * press, dragTo while moving, endDrag on release. endDrag treats a release within five pixels of
 * the press point as a click and runs the press action; otherwise it saves the new position
 * through SoundConfUtil.Data.
 */
package com.github.gallenix.skirkmod.gui;

import com.github.gallenix.skirkmod.SkirkModClient;
import com.github.gallenix.skirkmod.mixin.AbstractContainerScreenAccessor;
import com.github.gallenix.skirkmod.sound.SoundConfUtil;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_465;

/**
 * A draggable button that can be repositioned by the player.
 * Supports drag-to-move while keeping click functionality distinct from dragging.
 */
public class DraggableButton extends class_4185 {
    /**
     * Used as both width and height, so the bounds test, the candidate checks and the fallback
     * clamp all assume a square button.
     */
    private static final int SIZE = 20;
    /**
     * Compared with the straight-line distance from press to release. Press (10,10) and release
     * (13,14) give exactly 5, which is not below 5, so that counts as a drag and the position is
     * saved.
     */
    private static final int DRAG_THRESHOLD = 5;

    /**
     * Set only by beginDrag and cleared by endDrag, so a second endDrag without a new beginDrag
     * does nothing.
     */
    private boolean pressDragging;
    private int pressStartX;
    private int pressStartY;
    private int dragOffsetX;
    private int dragOffsetY;

    /**
     * The x and y passed in are only a starting point: loadPosition runs after the super call and
     * may overwrite them.
     */
    private DraggableButton(int x, int y, class_2561 message, class_4185.class_4241 onPress) {
        super(x, y, SIZE, SIZE, message, onPress, field_40754);
        loadPosition();
    }

    /**
     * Checks if mouse coordinates are within the button bounds.
     */
    public boolean containsMouse(double mouseX, double mouseY) {
        // Half-open test: a point on the left or top edge is inside, while a point at x =
        // method_46426() + field_22758 or y = method_46427() + field_22759 is outside.
        return mouseX >= this.method_46426() && mouseY >= this.method_46427()
                && mouseX < this.method_46426() + this.field_22758 && mouseY < this.method_46427() + this.field_22759;
    }

    /**
     * Stores the press point for click detection and the grab offset inside the button. With the
     * button at (100,50) and a press at (107,58), the offset is (7,8).
     */
    public void beginDrag(double mouseX, double mouseY) {
        pressStartX = (int) mouseX;
        pressStartY = (int) mouseY;
        dragOffsetX = (int) (mouseX - this.method_46426());
        dragOffsetY = (int) (mouseY - this.method_46427());
        pressDragging = true;
    }

    /**
     * Keeps the grab offset, so with offset (7,8) a mouse at (200,90) moves the button to
     * (193,82). No clamping is done here and pressDragging is not checked.
     */
    public void dragTo(double mouseX, double mouseY) {
        this.method_46421((int) (mouseX - dragOffsetX));
        this.method_46419((int) (mouseY - dragOffsetY));
    }

    /**
     * A release without an earlier beginDrag returns at once, so it neither clicks nor saves.
     */
    public void endDrag(double mouseX, double mouseY) {
        if (!pressDragging) {
            return;
        }
        pressDragging = false;
        // Only the press and release points are compared, not the path. A drag that wanders off
        // and comes back to within 5 pixels counts as a click, and the button's shifted spot is
        // not saved.
        double dist = Math.sqrt(Math.pow(mouseX - pressStartX, 2) + Math.pow(mouseY - pressStartY, 2));
        if (dist < DRAG_THRESHOLD) {
            this.field_22767.onPress(this);
        } else {
            savePosition();
        }
    }

    public boolean isDragInProgress() {
        return pressDragging;
    }

    /**
     * Saved arrays that are null, not of length 2, or outside the isValidPos range are ignored,
     * which leaves the position from the constructor.
     */
    private void loadPosition() {
        SoundConfUtil.Data data = SoundConfUtil.Data.load();
        if (data.buttonPos != null && data.buttonPos.length == 2 && isValidPos(data.buttonPos[0], data.buttonPos[1])) {
            this.method_46421(data.buttonPos[0]);
            this.method_46419(data.buttonPos[1]);
            SkirkModClient.LOGGER.info("Loaded button position: ({}, {})", data.buttonPos[0], data.buttonPos[1]);
        }
    }

    /**
     * Loads the whole data object, changes only buttonPos and writes it back, so the other stored
     * fields keep their values.
     */
    private void savePosition() {
        SoundConfUtil.Data data = SoundConfUtil.Data.load();
        data.buttonPos = new int[]{this.method_46426(), this.method_46427()};
        data.save();
    }

    /**
     * When field_1755 is set, it accepts x from -SIZE up to field_22789 inclusive, and y likewise
     * up to field_22790. When field_1755 is null, any position passes.
     */
    private boolean isValidPos(int x, int y) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1755 != null) {
            return x >= -SIZE && x <= mc.field_1755.field_22789
                    && y >= -SIZE && y <= mc.field_1755.field_22790;
        }
        return true;
    }

    /**
     * Creates a draggable button positioned to avoid overlapping with existing widgets.
     */
    public static DraggableButton createForScreen(class_437 screen, class_2561 message, class_4185.class_4241 onPress) {
        // Collect existing widget rects
        List<Rectangle> occupied = new ArrayList<>();
        // Only class_339 children are treated as occupied; other children take no space in the
        // overlap test.
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_339 w) {
                occupied.add(new Rectangle(w.method_46426(), w.method_46427(),
                        w.method_25368(), w.method_25364()));
            }
        }

        int[] gui = guiRect(screen);
        int[][] candidates = buildCandidates(screen, gui);

        // Candidates are tried in array order, and the first one that lies fully on screen and
        // overlaps no widget is used.
        for (int i = 0; i < candidates.length; i++) {
            int[] pos = candidates[i];
            // On a screen 320 wide, a candidate at x 305 ends at 325, which exceeds 320, so it is
            // skipped.
            if (pos[0] < 0 || pos[1] < 0 || pos[0] + SIZE > screen.field_22789 || pos[1] + SIZE > screen.field_22790) {
                continue;
            }
            Rectangle btnRect = new Rectangle(pos[0], pos[1], SIZE, SIZE);
            boolean overlap = false;
            for (Rectangle r : occupied) {
                // Rectangle.intersects returns false for rectangles that only share an edge, so a
                // spot flush against a widget is accepted.
                if (r.intersects(btnRect)) {
                    overlap = true;
                    break;
                }
            }
            if (!overlap) {
                SkirkModClient.LOGGER.info("配置按钮位置: {} {}x{}, GUI({},{},{},{}), 候选 {} -> ({},{})",
                        screen.getClass().getSimpleName(), screen.field_22789, screen.field_22790,
                        gui[0], gui[1], gui[2], gui[3], i + 1, pos[0], pos[1]);
                return new DraggableButton(pos[0], pos[1], message, onPress);
            }
        }

        // Fallback: bottom-right of GUI, clamped to screen
        int fx = Math.max(2, Math.min(gui[0] + gui[2] - SIZE - 2, screen.field_22789 - SIZE - 2));
        // The fallback ignores widgets and only clamps. With GUI (72,40,176,166) on a 320x240
        // screen, fx = max(2, min(226, 298)) = 226 and fy = max(2, min(184, 218)) = 184.
        int fy = Math.max(2, Math.min(gui[1] + gui[3] - SIZE - 2, screen.field_22790 - SIZE - 2));
        SkirkModClient.LOGGER.info("配置按钮位置: {} {}x{}, GUI({},{},{},{}), 候选全被占用或越界 -> 回退 ({},{})",
                screen.getClass().getSimpleName(), screen.field_22789, screen.field_22790,
                gui[0], gui[1], gui[2], gui[3], fx, fy);
        return new DraggableButton(fx, fy, message, onPress);
    }

    /** Estimates the GUI rectangle {@code [leftPos, topPos, imgW, imgH]}. */
    private static int[] guiRect(class_437 screen) {
        // Screens that are not class_465 get origin (0,0) and a 176x166 area, so their
        // GUI-relative candidates are measured from the screen's top-left corner.
        int leftPos = 0, topPos = 0, imgW = 176, imgH = 166;
        if (screen instanceof class_465 container) {
            // The cast works only because the mixin accessor is applied to class_465.
            AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) container;
            leftPos = accessor.skirk$getLeftPos();
            topPos = accessor.skirk$getTopPos();
            imgW = accessor.skirk$getImageWidth();
            imgH = accessor.skirk$getImageHeight();
        }
        return new int[]{leftPos, topPos, imgW, imgH};
    }

    /** Builds the candidate positions, in order of preference. */
    private static int[][] buildCandidates(class_437 screen, int[] gui) {
        // M is a 2-pixel margin and TAB_BAND puts the top candidates 28 pixels below topPos. Some
        // candidates can land off screen, for example 8 when topPos is under 22; createForScreen
        // filters those out.
        int w = screen.field_22789, h = screen.field_22790;
        int leftPos = gui[0], topPos = gui[1], imgW = gui[2], imgH = gui[3];
        final int M = 2, TAB_BAND = 28;
        return new int[][]{
                {leftPos + imgW - SIZE - M, topPos + imgH - SIZE - M}, // 0: GUI bottom-right
                {leftPos + M, topPos + imgH - SIZE - M},                // 1: GUI bottom-left
                {leftPos + imgW - SIZE - M, topPos + TAB_BAND},         // 2: GUI top-right under tabs
                {leftPos + M, topPos + TAB_BAND},                       // 3: GUI top-left under tabs
                {leftPos + imgW + M, topPos + M},                       // 4: GUI right top
                {w - SIZE - M, M},                                      // 5: screen top-right
                {w - SIZE - M, h - SIZE - M},                          // 6: screen bottom-right
                {M, h - SIZE - M},                                      // 7: screen bottom-left
                {(w - SIZE) / 2, topPos - SIZE - M},                    // 8: above GUI
                {(w - SIZE) / 2, topPos + imgH + M},                    // 9: below GUI
        };
    }
}
