/*
 * Holds the chosen sound source name, which SoundConfUtil writes to and reads from JSON.
 */
package com.github.gallenix.skirkmod.gui;

public class SoundConf {
    /**
     * 选择的音源
     */
    private String selectSound;

    public String getSelectSound() {
        return selectSound;
    }

    public void setSelectSound(String selectSound) {
        this.selectSound = selectSound;
    }
}
