// Stand-in for Melody's MelodyAudioException, written from the mod's calls.
package de.keksuccino.melody.resources.audio;

public class MelodyAudioException extends Exception {
    public MelodyAudioException(String message) { super(message); }
    public MelodyAudioException(String message, Throwable cause) { super(message, cause); }
}
