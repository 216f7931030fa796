/*
 * Reads a boolean system property and, only when it is true, sets or clears bit 4 of a window's
 * extended flags through a reflective setFlagsEx(value, mask) call.
 */
package app.window.flags;

import android.os.SystemProperties;
import android.view.Window;

import com.brirevan.ultraframework.util.HiddenApi;

public class QrWindowHelper {
    public static boolean isQrModeEnabled() {
        // An unset property yields the false default, so both helpers then do nothing.
        return SystemProperties.getBoolean("ro.product.win_qr_mode", false);
    }

    // Sets extended window flag 4 when the QR mode property is on
    public static void addQrFlag(Window window) {
        if (window != null) {
            if (isQrModeEnabled()) HiddenApi.call(window, "setFlagsEx", new Class<?>[]{int.class, int.class}, 4, 4);
        }
    }

    public static void removeQrFlag(Window window) {
        if (window != null) {
            // A value of 0 with mask 4 clears only bit 4 and leaves the other extended flags as
            // they were.
            if (isQrModeEnabled()) HiddenApi.call(window, "setFlagsEx", new Class<?>[]{int.class, int.class}, 0, 4);
        }
    }
}
