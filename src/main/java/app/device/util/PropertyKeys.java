/*
 * Chooses system property key names by SDK level: API 26 and above use one set of names, earlier
 * releases another.
 */
package app.device.util;

import android.os.Build;

public class PropertyKeys {
    /**
     * The boundary is inclusive: SDK_INT 26 selects the appupdate key and 25 the appstore key, the
     * same split used by the other two keys.
     */
    public static String appUpdatePermissionKey() {
        if (Build.VERSION.SDK_INT >= 26) {
            return "persist.sys.appupdate.permission";
        }
        return "persist.sys.appstore.permission";
    }

    public static String personalCenterForbidKey() {
        if (Build.VERSION.SDK_INT >= 26) {
            return "persist.sys.forbid.personal.center";
        }
        return "persist.sys.forbid.personal";
    }

    public static String downversionKey() {
        if (Build.VERSION.SDK_INT >= 26) {
            return "persist.sys.system.from.downversion";
        }
        return "persist.sys.from.downversion";
    }
}
