package app.info;

import android.content.Context;
import android.os.SystemProperties;

/**
 * The watch's bind number and software version, from the system properties.
 */
public class BindNumberHelper {

    public final Context context;

    public BindNumberHelper(Context context) {
        this.context = context;
    }

    public String getBindNumber() {
        // Empty string when the watch has no bind number property.
        return SystemProperties.get("ro.boot.bindnumber", "");
    }

    /** "unkown" when the watch reports no version. */
    public String getWatchVersion() {
        return SystemProperties.get("ro.product.current.softversion", "unkown");
    }
}
