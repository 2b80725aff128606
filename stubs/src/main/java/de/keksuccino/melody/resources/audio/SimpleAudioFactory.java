// Stand-in for Melody's SimpleAudioFactory, written from the mod's calls: checks the Ogg Vorbis headers, decodes nothing.
package de.keksuccino.melody.resources.audio;

import de.keksuccino.melody.resources.audio.openal.ALAudioClip;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public final class SimpleAudioFactory {
    public enum SourceType { LOCAL_FILE }

    private SimpleAudioFactory() {}

    /**
     * The type argument is ignored and the source is always read as a local file path, whereas
     * Melody uses the type to choose how to open the source.
     */
    public static CompletableFuture<ALAudioClip> ogg(String source, SourceType type) throws MelodyAudioException {
        Path file = Path.of(source);
        if (!Files.isRegularFile(file)) throw new MelodyAudioException("Audio file not found: " + source);
        try {
            return CompletableFuture.completedFuture(readHeader(source, Files.readAllBytes(file)));
        } catch (IOException | MelodyAudioException e) {
            return CompletableFuture.failedFuture(e instanceof MelodyAudioException ? e
                    : new MelodyAudioException("Failed to read audio file: " + source, e));
        }
    }

    /** Reads the first Ogg page and the Vorbis identification header in its first packet. */
    private static ALAudioClip readHeader(String source, byte[] data) throws MelodyAudioException {
        if (data.length < 28 || !new String(data, 0, 4, StandardCharsets.ISO_8859_1).equals("OggS"))
            throw new MelodyAudioException("Not an Ogg file: " + source);
        int body = 27 + (data[26] & 0xFF); // page header, then the segment table
        if (data.length < body + 16 || data[body] != 1
                || !new String(data, body + 1, 6, StandardCharsets.ISO_8859_1).equals("vorbis"))
            throw new MelodyAudioException("Not an Ogg Vorbis file: " + source);
        ByteBuffer id = ByteBuffer.wrap(data, body + 7, 9).order(ByteOrder.LITTLE_ENDIAN);
        id.getInt(); // vorbis_version
        int channels = id.get() & 0xFF;
        int sampleRate = id.getInt();
        if (channels == 0 || sampleRate <= 0) throw new MelodyAudioException("Bad Vorbis header: " + source);
        return new ALAudioClip(source, channels, sampleRate);
    }
}
