/*
 * Mutable holder for one charge-animation setup: the animation video path, power-on and power-off
 * sound paths, an integer animation type, and display and resource names for the animation and its
 * sound, plus two further names. Every one of the ten fields is public and also has a plain getter
 * and setter, so callers can use either route. No step validates a value or notifies anyone of a
 * change. toString renders all ten fields in one line.
 */
package com.brirevan.themelib.common.charge;

/**
 * 充电动画配置类
 */
public class ChargeConfig {
    /**
     * 充电动画视频路径
     */
    public String animPath;
    /**
     * 开机音乐文件路径
     */
    public String openSoundPath;
    /**
     * 关机音乐文件路径
     */
    public String closeSoundPath;
    /**
     * 充电动画类型
     */
    public int animType;
    /**
     * 充电动画显示名称
     */
    public String animName;
    /**
     * 充电动画显示名称的资源ID
     */
    public String animSourceName;
    /**
     * 充电音乐显示名称
     */
    public String soundName;
    /**
     * 充电音乐资源ID
     */
    public String soundSourceName;
    /**
     * 充电动画Name
     */
    public String chargeName;
    /**
     * 下载时对应分配的sourceName
     */
    public String sourceName;


    /**
     * Each accessor below only reads or writes its matching public field; none checks, copies or
     * trims, so a null passed to a setter comes back as null, and animType is 0 until set.
     */
    public String getAnimPath() {
        return animPath;
    }

    public String getOpenSoundPath() {
        return openSoundPath;
    }

    public String getCloseSoundPath() {
        return closeSoundPath;
    }

    public int getAnimType() {
        return animType;
    }

    public String getAnimName() {
        return animName;
    }

    public String getAnimSourceName() {
        return animSourceName;
    }

    public String getSoundName() {
        return soundName;
    }

    public String getSoundSourceName() {
        return soundSourceName;
    }

    public String getChargeName() {
        return chargeName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setAnimPath(String animPath) {
        this.animPath = animPath;
    }

    public void setOpenSoundPath(String openSoundPath) {
        this.openSoundPath = openSoundPath;
    }

    public void setCloseSoundPath(String closeSoundPath) {
        this.closeSoundPath = closeSoundPath;
    }

    public void setAnimType(int animType) {
        this.animType = animType;
    }

    public void setAnimName(String animName) {
        this.animName = animName;
    }

    public void setAnimSourceName(String animSourceName) {
        this.animSourceName = animSourceName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setSoundSourceName(String soundSourceName) {
        this.soundSourceName = soundSourceName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so it prints as 'null'
        // inside the quotes and cannot be told apart from a field holding the literal string
        // "null"; animType is printed unquoted.
        return "ChargeConfig{" +
                "animPath='" + animPath + '\'' +
                ", openSoundPath='" + openSoundPath + '\'' +
                ", closeSoundPath='" + closeSoundPath + '\'' +
                ", animType=" + animType +
                ", animName='" + animName + '\'' +
                ", animSourceName='" + animSourceName + '\'' +
                ", soundName='" + soundName + '\'' +
                ", soundSourceName='" + soundSourceName + '\'' +
                ", chargeName='" + chargeName + '\'' +
                ", sourceName='" + sourceName + '\'' +
                '}';
    }
}
