/*
 * Caches the rounded-corner property in a static string, re-reading it while empty; only the exact
 * value "true" counts.
 */
package app.device.util;

import android.text.TextUtils;

public class RoundedCornerUtils {
    public static String mPropertyResult;

    public static boolean isRoundedCorner() {
        if (TextUtils.isEmpty(mPropertyResult)) {
            mPropertyResult = SystemPropertyUtils.getProperty("persist.sys.roundedcorner", "false");
        }
        return "true".equals(mPropertyResult);
    }
}
