// Stand-in for Melody's ALUtils, written from the mod's calls: a flag the host sets once its client is up.
package de.keksuccino.melody.resources.audio.openal;

public final class ALUtils {
    private static volatile boolean openAlReady;

    private ALUtils() {}

    public static boolean isOpenAlReady() { return openAlReady; }

    public static void setOpenAlReady(boolean ready) { openAlReady = ready; }
}
