/*
 * Holds one sound pack's id and the audio clips loaded for it, and releases them. After disposeAll
 * has run, the item stays disposed. Clips that asynchronous loads add later are then released at
 * once instead of being kept.
 */
package com.github.gallenix.skirkmod.sound;

import de.keksuccino.melody.resources.audio.openal.ALAudioClip;

import java.util.ArrayList;
import java.util.List;

public class SoundItem {

    private String soundId;
    private List<ALAudioClip> loadedClips = new ArrayList<>();
    private boolean disposed = false;

    public String getSoundId() {
        return this.soundId;
    }

    public void setSoundId(String soundId) {
        this.soundId = soundId;
    }

    /**
     * Returns the live list, not a copy, so it stays empty until the pending loads deliver their
     * clips.
     */
    public List<ALAudioClip> getLoadedClips() {
        return this.loadedClips;
    }

    /**
     * A clip that arrives after disposeAll, from a load still pending when SoundUtils reloaded,
     * is stopped and closed at once.
     */
    public void addClip(ALAudioClip clip) {
        this.loadedClips.add(clip);
        // Only the new clip is in the list here, because disposeAll already cleared it.
        if (this.disposed) disposeAll();
    }

    public void disposeAll() {
        this.disposed = true;
        for (ALAudioClip clip : this.loadedClips) {
            try {
                clip.stop();
                clip.close();
            } catch (Exception ignored) {
            }
        }
        this.loadedClips.clear();
    }

    @Override
    public String toString() {
        return "SoundItem{" +
                "soundId='" + this.soundId + '\'' +
                ", loadedClips=" + this.loadedClips.size() +
                '}';
    }
}
