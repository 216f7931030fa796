/*
 * Broadcast receiver that forwards every received Intent unchanged to its IRemoteChange callback;
 * with a null callback, broadcasts are ignored. BaseTimeManagerHolder creates one per holder.
 */
package com.brirevan.plugin.personal.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CommonFlushReceiver extends BroadcastReceiver {

    public final IRemoteChange callback;

    public CommonFlushReceiver(IRemoteChange callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.onRemoteChange(intent);
        }
    }
}
