/*
 * Asks the theme server's provider once whether theme packages are supported and caches the answer
 * in a static field.
 */
package com.brirevan.themelib.client;

import android.content.Context;
import android.net.Uri;

/**
 * 主题功能
 */
public class ThemeFunction {

    /**
     * Null means the provider has not been asked yet.
     */
    public static Boolean isThemePackageSupport;

    /**
     * 判断是否支持主题包，结果会被缓存
     *
     * @return true 表示支持, false 表示不支持
     */
    public static boolean isThemePackageSupport(Context context) {
        if (isThemePackageSupport == null) {
            try {
                Uri uri = Uri.parse("content://org.brirevan.themelib.server.current_theme/supportThemePack");
                String flag = context.getContentResolver().getType(uri);
                // Boolean.valueOf is true only for the text "true" in any letter case, so a null
                // or any other reply caches false.
                isThemePackageSupport = Boolean.valueOf(flag);
            } catch (Exception e) {
                // A failure is also cached as false, so later calls return it without asking the
                // provider again.
                isThemePackageSupport = false;
            }
        }
        return isThemePackageSupport;
    }
}
