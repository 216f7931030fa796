/*
 * Checks a color string with Color.parseColor and falls back to #f0f0f0 when it cannot be parsed.
 */
package com.brirevan.themelib.client.helper;

import android.graphics.Color;

/**
 * description:<Launcher主题色工具类><br>
 */
public class LauncherThemeColorUtils {

    /**
     * 默认颜色
     */
    public static final String DEFAULT_COLOR = "#f0f0f0";

    /**
     * 获取验证后的颜色值，不合法则使用默认颜色
     * @param color 原始颜色值
     * @return 验证后的颜色值
     */
    public static String getValidColor(String color) {
        try {
            // 验证颜色
            Color.parseColor(color);
        } catch (Exception e) {
            color = DEFAULT_COLOR;
        }
        return color;
    }
}
