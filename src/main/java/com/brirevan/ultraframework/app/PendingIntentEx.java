/*
 * Static helpers that expose a PendingIntent's underlying Intent and whether it targets an
 * activity.
 */
package com.brirevan.ultraframework.app;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.annotation.NonNull;

public class PendingIntentEx {

    public static Intent getIntent(@NonNull PendingIntent pideingIntent) {
        return pideingIntent.getIntent();
    }

    public static boolean isActivity(@NonNull PendingIntent pideingIntent) {
        return pideingIntent.isActivity();
    }
}
