/*
 * Tests the voice packs through the shared host. Hurting the player plays a hurt clip from the
 * selected pack's folder, and the pack screen opened from the inventory switches the pack. Further
 * tests cover when checkVersion copies the bundled sounds again, how versions compare, and the
 * draggable config button: where it is placed, when a release counts as a click, and where a drag
 * is saved. The pack choice and the button position live in the data read by
 * SoundConfUtil.Data.load and written by save; tests set the position through savePosition before
 * they create a button.
 */
package com.github.gallenix.skirkmod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gallenix.skirkmod.event.ClientEvent;
import com.github.gallenix.skirkmod.gui.DraggableButton;
import com.github.gallenix.skirkmod.sound.SoundConfUtil;
import com.github.gallenix.skirkmod.util.GlobalHelper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VoicePackTest {
    @BeforeAll
    static void join() {
        GameHost.run("tick");
    }

    @Test
    void hurtPlaysTheSelectedPackAndThePackScreenSwitchesIt() throws IOException {
        try (Stream<Path> packs = Files.list(GameHost.dir().resolve("config/skirk/sounds"))) {
            // A fresh install puts 12 entries in the sounds folder.
            assertEquals(12, packs.count());
        }
        // Each played clip prints its path, and nilu is the pack in use before any switch.
        assertTrue(GameHost.run("hurt player 1").contains("/nilu/hurt1.ogg (vorbis"));

        String packScreen = GameHost.run("screen inventory", "click 285 190", "frame");
        // Counts the draws in the pack-list text colour; split with -1 makes the piece count minus
        // one equal the number of matches.
        assertEquals(13, packScreen.split("#FFF3EFE0", -1).length - 1);
        Matcher ganyu = Pattern.compile("text \"Ganyu\" #FFF3EFE0 at \\((\\d+), (\\d+)\\)").matcher(packScreen);
        assertTrue(ganyu.find());
        // Clicks where the Ganyu label is drawn. The pick announces the switch in chat and closes
        // the screen.
        String picked = GameHost.run("click " + ganyu.group(1) + " " + ganyu.group(2));
        assertTrue(picked.contains("chat Switched to: Ganyu") && picked.endsWith("screen none\n"));
        // The choice is saved to the data file as the pack's folder name.
        assertEquals("ganyu", SoundConfUtil.Data.load().selectSound);
        assertTrue(GameHost.run("hurt player 1").contains("/ganyu/hurt1.ogg (vorbis"));

        // Dragged away, the button stays where it was left when the inventory opens again.
        GameHost.run("screen inventory", "press 285 190", "move 100 100", "frame", "release 100 100");
        // The fill spans 94 to 114 by 91 to 111: released at (100, 100), the button kept the 6 and
        // 9 px offset of the press inside it.
        assertTrue(GameHost.run("screen inventory", "frame").contains("fill (94, 91)-(114, 111)"));
    }

    @Test
    void checkVersionCopiesOnFirstRunUpdateAndEmptyFolderOnly() throws Exception {
        // checkVersion is private, so it is called by reflection.
        Method checkVersion = ClientEvent.class.getDeclaredMethod("checkVersion");
        checkVersion.setAccessible(true);
        Path clip = SoundConfUtil.SOUND_FOLDER.resolve("nilu/hurt1.ogg");
        // Each case pairs the version recorded before the call with whether a deleted clip comes
        // back. Only a missing version or one older than 1.0.0 makes it copy again, and 2.0 counts
        // as newer.
        String[][] cases = {{null, "copied"}, {"1.0.0", "kept"}, {"0.9.5", "copied"}, {"2.0", "kept"}};
        for (String[] recorded : cases) {
            SoundConfUtil.Data data = SoundConfUtil.Data.load();
            data.version = recorded[0];
            data.save();
            Files.delete(clip);
            checkVersion.invoke(null);
            assertEquals(recorded[1].equals("copied"), Files.exists(clip), String.valueOf(recorded[0]));
            // Every case leaves 1.0.0 recorded afterwards, even after the newer 2.0.
            assertEquals("1.0.0", SoundConfUtil.Data.load().version);
            Files.createDirectories(clip.getParent());
            // Writes an empty clip where none was copied, so the next case has a file to delete.
            if (!Files.exists(clip)) Files.writeString(clip, "");
        }
        // With every file gone the folder counts as empty, so checkVersion copies even though
        // 1.0.0 is recorded; a clip larger than zero bytes shows a real copy.
        try (Stream<Path> files = Files.walk(SoundConfUtil.SOUND_FOLDER)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) Files.delete(file);
        }
        checkVersion.invoke(null);
        assertTrue(Files.size(clip) > 0);
    }

    @Test
    void compareVersionsIsNumericBySegment() {
        // A missing segment counts as zero, and segments compare as numbers, so 10 beats 9.
        assertEquals(0, GlobalHelper.compareVersions("1.2", "1.2.0"));
        assertTrue(GlobalHelper.compareVersions("1.10", "1.9") > 0);
        assertTrue(GlobalHelper.compareVersions("1.0.9", "1.1") < 0);
        // A segment that is not a number throws instead of being skipped.
        assertThrows(NumberFormatException.class, () -> GlobalHelper.compareVersions("1.0-beta", "1.0"));
    }

    /** A plain screen with one widget where the config button would first go (154, 144). */
    private static class_437 panel(int width, int height) {
        class_437 screen = new class_437(class_2561.method_43470("panel")) {
            @Override
            protected void method_25426() {
                method_37063(class_4185.method_46430(class_2561.method_43470("w"), b -> { }).method_46434(150, 140, 30, 30).method_46431());
            }
        };
        screen.method_25423(class_310.method_1551(), width, height);
        return screen;
    }

    /**
     * A null position clears the saved spot.
     */
    private static void savePosition(int[] position) {
        SoundConfUtil.Data data = SoundConfUtil.Data.load();
        data.buttonPos = position;
        data.save();
    }

    private static int[] position(DraggableButton button) {
        return new int[]{button.method_46426(), button.method_46427()};
    }

    @Test
    void placementAvoidsWidgetsFallsBackAndIgnoresASavedPositionOffTheScreen() {
        GameHost.run("screen inventory");
        savePosition(null);
        // With nothing saved, the button avoids the widget and goes to (2, 144); on a 20 by 20
        // screen it falls back to (2, 2).
        assertArrayEquals(new int[]{2, 144}, position(DraggableButton.createForScreen(panel(427, 240), class_2561.method_43470("b"), b -> { })));
        assertArrayEquals(new int[]{2, 2}, position(DraggableButton.createForScreen(panel(20, 20), class_2561.method_43470("b"), b -> { })));

        // An x of 500 lies beyond the 427-wide screen, so the saved spot is ignored; (40, 50) is
        // on screen and is used as it is.
        savePosition(new int[]{500, 10});
        assertArrayEquals(new int[]{2, 144}, position(DraggableButton.createForScreen(panel(427, 240), class_2561.method_43470("b"), b -> { })));
        savePosition(new int[]{40, 50});
        assertArrayEquals(new int[]{40, 50}, position(DraggableButton.createForScreen(panel(427, 240), class_2561.method_43470("b"), b -> { })));
    }

    @Test
    void releaseUnderFivePixelsIsAClickAndFurtherIsADragThatIsSaved() {
        savePosition(null);
        int[] presses = {0};
        DraggableButton button = DraggableButton.createForScreen(panel(427, 240), class_2561.method_43470("b"), b -> presses[0]++);
        // The press at (10, 150) is 8 px right of and 6 px below the button's corner at (2, 144).
        button.beginDrag(10, 150);
        // Moving 3 px each way stays under the five-pixel limit, so the release presses the button
        // and saves no position.
        button.endDrag(13, 153);
        assertEquals(1, presses[0]);
        assertFalse(button.isDragInProgress());
        assertEquals(null, SoundConfUtil.Data.load().buttonPos);

        button.beginDrag(10, 150);
        // The drag keeps the 8 and 6 px offset, so (30, 100) puts the button at (22, 94). That
        // spot is saved, and the button is not pressed.
        button.dragTo(30, 100);
        button.endDrag(30, 100);
        assertEquals(1, presses[0]);
        assertArrayEquals(new int[]{22, 94}, SoundConfUtil.Data.load().buttonPos);
    }
}
