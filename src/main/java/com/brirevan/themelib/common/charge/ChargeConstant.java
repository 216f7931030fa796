/*
 * Shared names for charge-animation assets and signalling: a preference file and key, fixed file
 * names for the animation video, the two sounds and the previews, and a broadcast action string.
 */
package com.brirevan.themelib.common.charge;

/**
 * 充电动画常量类
 */
public interface ChargeConstant {

    /**
     * 当前充电动画配置
     */
    String SP_CHARGE_ANIM_CONFIG = "sp_charge_config";
    String KEY_CHARGE_CONFIG = "charge_config";

    /**
     * 充电动画视频名称
     */
    String ANIM_FILE_NAME = "anim.mp4";
    /**
     * 开机音乐文件名称
     */
    String OPEN_SOUND_FILE_NAME = "open.mp3";
    /**
     * 关机音乐文件名称
     */
    String CLOSE_SOUND_FILE_NAME = "close.mp3";

    /**
     * 预览视频名称
     */
    String PREVIEW_VIDEO_FILE_NAME = "preview.mp4";

    /**
     * 预览图名称
     */
    String PREVIEW_FILE_NAME = "preview.png";


    /**
     * 广播
     */
    String CHARGE_ANIM_CHANGE = "com.brirevan.i3launcher.action.CHARGE_ANIM_CHANGE";
}
