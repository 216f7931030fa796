/*
 * On MSG_UPDATE, makes DataUpdateManager flush its pending keys; because the manager is held
 * weakly, a message arriving after it is collected does nothing.
 */
package database.observer;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class DataUpdateHandler extends Handler {
    public static final String TAG = "DataUpdateHandler";

    public static final int MSG_UPDATE = 1;
    public static final int DELAY_MILLIS = 500;

    public WeakReference<DataUpdateManager> managerRef;

    public DataUpdateHandler(DataUpdateManager manager) {
        managerRef = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        if (managerRef != null && managerRef.get() != null) {
            if (msg.what == MSG_UPDATE) {
                managerRef.get().flushPending();
            }
        }
    }
}
