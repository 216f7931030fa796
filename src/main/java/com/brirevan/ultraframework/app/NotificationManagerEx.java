/*
 * Static helpers that check and set whether a package holds notification policy access, using the
 * NotificationManager obtained from the given context.
 */
package com.brirevan.ultraframework.app;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class NotificationManagerEx {

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isNotificationPolicyAccessGrantedForPackage(Context context, String pkg) {
        // Context.getSystemService(Class) was added in API 23, which is why the method requires M.
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        return notificationManager.isNotificationPolicyAccessGrantedForPackage(pkg);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setAccessNotifications(Context context, String pkg, boolean enable) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.setNotificationPolicyAccessGranted(pkg, enable);
    }
}
