// Stand-in for Melody's ALException, written from the mod's calls.
package de.keksuccino.melody.resources.audio.openal;

public class ALException extends Exception {
    public ALException(String message) { super(message); }
}
