/*
 * Holds the id of the currently chosen sound, which is null until set.
 */
package com.github.gallenix.skirkmod.sound;

public class SoundConf {
    private String selectSound;//当前使用的音色id

    public String getSelectSound() {
        return selectSound;
    }

    public void setSelectSound(String selectSound) {
        this.selectSound = selectSound;
    }


}
