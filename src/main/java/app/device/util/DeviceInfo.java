package app.device.util;

import android.app.ActivityThread;
import android.app.Application;
import android.os.SystemProperties;

/**
 * The watch's region (ro.product.region), inner model (ro.product.innermodel) and the app's name.
 */
public class DeviceInfo {

    public static String getRegion() {
        // Empty when the property is unset.
        return SystemProperties.get("ro.product.region", "");
    }

    public static boolean isRegion(String region) {
        return getRegion().equalsIgnoreCase(region);
    }

    public static boolean isModel(String model) {
        // Compared without regard to case.
        return SystemProperties.get("ro.product.innermodel", "").equalsIgnoreCase(model);
    }

    /** Whether the notification shows the first icon large (ro.notification.default_icon_order, on by default). */
    public static boolean isDefaultIconOrder() {
        return SystemProperties.getBoolean("ro.notification.default_icon_order", true);
    }

    public static String getAppName() {
        // The app's label as text; currentApplication is a hidden platform call.
        Application app = ActivityThread.currentApplication();
        return String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager()));
    }

    /** Whether the watch is bound to an account (it has a bind number), as the parents' app features need. */
    public static boolean isSupported() {
        // An unset or empty property counts as unbound.
        return !SystemProperties.get("ro.boot.bindnumber", "").isEmpty();
    }
}
