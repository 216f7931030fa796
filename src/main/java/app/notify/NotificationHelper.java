/*
 * Registers a high-importance notification channel and sets a builder's large and small icons,
 * choosing which resource fills which role from a device check.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import app.device.util.DeviceInfo;

public class NotificationHelper {
    public static final String CHANNEL_ID = "1024";

    public static void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26, so older devices and a null context skip
        // registration.
        if (context != null && Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "notification", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.createNotificationChannel(channel);
            }
        }
    }

    /**
     * By default, xiResId becomes the large icon and oldResId the small one.
     */
    public static void setNotificationIcons(Context context, Notification.Builder builder, int xiResId, int oldResId) {
        int largeIcon = xiResId;
        int smallIcon = oldResId;
        // The two icons swap roles depending on the device
        if (!DeviceInfo.isDefaultIconOrder()) {
            largeIcon = oldResId;
            smallIcon = xiResId;
        }
        // The large icon is decoded into a Bitmap from resources, while the small icon is passed
        // as a resource id.
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        builder.setSmallIcon(smallIcon);
    }
}
