/*
 * Caches the rounded-corner property string on first use; only the exact string "true" gives true.
 */
package com.brirevan.ultraframework.os;

import android.text.TextUtils;

public class XtcScreenEx {
    public static String isRoundedCornerScreen;

    public static boolean isRoundedCornerScreen() {
        // The default is "false", so the first read fills the cache and later property changes are
        // never seen.
        if (TextUtils.isEmpty(isRoundedCornerScreen)) {
            isRoundedCornerScreen = SystemProperties.get("persist.sys.roundedcorner","false");
        }
        return "true".equals(isRoundedCornerScreen);
    }

}
