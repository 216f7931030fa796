/*
 * Stops KeepAliveService when the stop-alive broadcast arrives. KeepAliveService creates and
 * registers one instance in its onCreate and unregisters it in onDestroy. That same service
 * schedules an alarm that sends ACTION_STOP_ALIVE, so the alarm ends the service through this
 * receiver. Before stopping, the receiver checks that the service shows up in the running-services
 * list.
 */
package com.brirevan.business.personalcenter.keepalive;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brirevan.log.LogUtil;

import app.util3.BroadcastReceiverHelper;

import java.util.List;
import java.util.Objects;

public class AlarmStopAliveReceiver extends BroadcastReceiver {

    public static final String TAG = "AlarmStopAliveReceiver";
    /**
     * Matched in onReceive and used as the action of KeepAliveService's alarm intent, so both
     * sides must use this exact string.
     */
    public static final String ACTION_STOP_ALIVE = "com.brirevan.personal.stop.alive";
    public Context context;

    public AlarmStopAliveReceiver(Context context) {

        // A null context fails here with NullPointerException, so register and unregister never
        // run on a null context.
        this.context = Objects.requireNonNull(context);
    }

    public void registerReceiver() {
        LogUtil.d(TAG, "register");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_STOP_ALIVE);
        // Registered at runtime, so the action is only heard between the service's onCreate and
        // onDestroy.
        BroadcastReceiverHelper.register(context, this, intentFilter);
    }

    public void unregisterReceiver() {
        LogUtil.d(TAG, "unRegister");
        BroadcastReceiverHelper.unregister(context, this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Putting the constant first means a null action is simply ignored, as are all other
        // actions.
        if (ACTION_STOP_ALIVE.equals(action)) {
            LogUtil.i(TAG, "AlarmStopAliveReceiver onReceive");
            if (isServiceRunning(context)) {
                context.stopService(new Intent(context, KeepAliveService.class));
            }
        }
    }

    private boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Only the first 40 running services are examined. If KeepAliveService is not among them,
        // this returns false and the service is not stopped.
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(40);
        for (int i = 0; i < runningServices.size(); i++) {
            // Matches on the fully qualified class name of each running service's component.
            if (KeepAliveService.class.getName().equals(runningServices.get(i).service.getClassName())) {
                LogUtil.d(TAG, KeepAliveService.class.getName() + " Is Working! ");
                return true;
            }
        }

        return false;
    }
}
