/*
 * Registers and unregisters receivers on the given context, each under two names that do the same
 * thing.
 */
package app.util3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.brirevan.log.LogUtil;

/**
 * Registers receivers; unregistering one that is not registered is logged, not thrown.
 */
public class BroadcastReceiverHelper {

    public static final String TAG = "BroadcastReceiverHelper";

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        // Android throws IllegalArgumentException for a receiver that is not registered; catching
        // it lets callers unregister twice or before registering without crashing.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            LogUtil.w(TAG, "unregister: " + receiver + " was not registered");
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        unregister(context, receiver);
    }
}
