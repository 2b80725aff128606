// Stand-in for Melody's ALAudioClip, written from the mod's calls: prints what it would play instead of playing it.
package de.keksuccino.melody.resources.audio.openal;

public class ALAudioClip {
    private final String path;
    private final int channels;
    private final int sampleRate;
    private boolean playing;
    private boolean closed;

    public ALAudioClip(String path, int channels, int sampleRate) {
        this.path = path;
        this.channels = channels;
        this.sampleRate = sampleRate;
    }

    public synchronized void play() throws ALException {
        if (closed) throw new ALException("Clip is closed: " + path);
        System.out.println("[audio] play " + path + " (vorbis, " + channels + " ch, " + sampleRate + " Hz)");
        playing = true;
    }

    public synchronized void stop() throws ALException {
        if (!playing) return;
        System.out.println("[audio] stop " + path);
        playing = false;
    }

    /**
     * This stays true until stop or close, since nothing here ends playback; Melody's clip reports
     * false once the sound has finished.
     */
    public synchronized boolean isPlaying() { return playing; }

    public synchronized void close() throws ALException {
        stop();
        closed = true;
    }
}
