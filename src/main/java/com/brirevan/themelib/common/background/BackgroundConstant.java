/*
 * Names the change action, the sp name and key, and the image file name used for the shared app
 * background.
 */
package com.brirevan.themelib.common.background;

/**
 * description:<通用背景常量类><br>
 */
public interface BackgroundConstant {
    /** 通用背景改变Action */
    String BACKGROUND_CHANGE = "com.brirevan.i3launcher.action.BACKGROUND_CHANGE";

    /** bg sp name */
    String SP_BACKGROUND_CONFIG = "sp_background_config";

    /** bg sp key */
    String KEY_BACKGROUND_CONFIG = "background_config";

    String BG_NAME = "app_fragment_background.png";
}
