/*
 * Carries a bad-picture notice between parts of this app. sendBadPicture broadcasts it with the
 * icon to use instead. Each receiver instance, after register, passes that icon to its callback.
 * The same context is used for register and unregister.
 */
package com.brirevan.business.personalcenter.module.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells the open screens that the server rejected the head picture (a sensitive picture push),
 * with the icon to show instead.
 */
public class BadPictureReceiver extends BroadcastReceiver {
    public static final String ACTION_BAD_PICTURE = "org.brirevan.personalcenter.BAD_PICTURE";
    public static final String EXTRA_ICON = "icon";

    public interface Callback {
        void onBadPicture(String icon);
    }

    public final Context context;
    public final Callback callback;

    public BadPictureReceiver(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static void sendBadPicture(Context context, String icon) {
        // setPackage limits delivery to receivers in this app's own package.
        context.sendBroadcast(new Intent(ACTION_BAD_PICTURE).setPackage(context.getPackageName())
                .putExtra(EXTRA_ICON, icon));
    }

    public void register() {
        // Each register needs a matching unregister on the same context. Unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        context.registerReceiver(this, new IntentFilter(ACTION_BAD_PICTURE));
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The icon is null if the broadcast carried no icon extra.
        callback.onBadPicture(intent.getStringExtra(EXTRA_ICON));
    }
}
