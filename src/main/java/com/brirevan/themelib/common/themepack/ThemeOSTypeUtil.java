/*
 * Decides whether a theme's OS type string allows the device's current OS type.
 */
package com.brirevan.themelib.common.themepack;

import android.text.TextUtils;

import app.device.util.SystemPropertyUtils;

public class ThemeOSTypeUtil {

    public static boolean isOsTypeSupport(String ost) {
        // A null or empty type places no restriction, so the pack counts as supported everywhere.
        if (TextUtils.isEmpty(ost)) {
            return true;
        }
        // When the property is not set, the lookup falls back to "primary".
        String curType = SystemPropertyUtils.getProperty("persist.sys.ostype", "primary");
        // Substring test, so an ost of "a,primary" accepts the current type "primary".
        if (ost.contains(curType)) {
            return true;
        }
        return false;
    }

}
