/*
 * A foreground service that shows a notification and then arms a one-shot alarm. ALARM_INTERVAL
 * later, the alarm broadcasts ACTION_STOP_ALIVE to the service's own AlarmStopAliveReceiver, which
 * stops the service. onCreate registers that receiver and onDestroy unregisters it. Each
 * onStartCommand puts the service in the foreground and rearms the alarm. The stop is therefore
 * counted from the latest start request.
 */
package com.brirevan.business.personalcenter.keepalive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.brirevan.business.personalcenter.module.home.PersonalMainActivity;
import com.brirevan.log.LogUtil;

public class KeepAliveService extends Service {

    public static final String TAG = "KeepAliveService";
    /**
     * 120000 ms is two minutes, measured from the latest onStartCommand to the stop broadcast.
     */
    public static final long ALARM_INTERVAL = 120000L;
    /**
     * Created in onCreate; onDestroy relies on it being set there.
     */
    public AlarmStopAliveReceiver stopAliveReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null rejects binding, so the service runs only through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stopAliveReceiver = new AlarmStopAliveReceiver(this);
        stopAliveReceiver.registerReceiver();
    }

    @Override
    public void onDestroy() {
        // Unregistering on the same context used for registration ends broadcast delivery once the
        // service is torn down.
        stopAliveReceiver.unregisterReceiver();
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d(TAG, "onStartCommand");
        // A null intent, which happens when the system restarts the service, is replaced so the
        // notification still opens PersonalMainActivity when tapped.
        if (intent == null) {
            intent = new Intent(KeepAliveService.this, PersonalMainActivity.class);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(KeepAliveService.this, 0, intent, 0);
        // Notification id 100 with empty title and text and the platform's default app icon;
        // startForeground keeps the service in the foreground until it stops.
        startForeground(100, new NotificationCompat.Builder(KeepAliveService.this)
                .setContentTitle("")
                .setContentText("")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(android.R.mipmap.sym_def_app_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        android.R.mipmap.sym_def_app_icon)).setContentIntent(pendingIntent)
                .build());

        setAlarmTime(KeepAliveService.this);
        return super.onStartCommand(intent, flags, startId);
    }

    private void setAlarmTime(Context context) {
        LogUtil.d(TAG, "setAlarmTime");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent keepAliveIntent = new Intent(AlarmStopAliveReceiver.ACTION_STOP_ALIVE);
        int requestCode = 1;
        // Action and request code 1 are the same on every call, so FLAG_UPDATE_CURRENT yields an
        // equal PendingIntent. AlarmManager then replaces the earlier alarm instead of adding a
        // second one.
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode,keepAliveIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Passed as the alarm type argument; 2 is AlarmManager.ELAPSED_REALTIME_WAKEUP, which
        // matches the elapsedRealtime-based trigger time below.
        int delayMillis = 2;
        // Example: if elapsedRealtime is 1,000,000 ms, the alarm fires at 1,120,000 ms.
        long time = SystemClock.elapsedRealtime() + ALARM_INTERVAL;
        // Only API levels above 19 use setExact; level 19 and below use set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            am.setExact(delayMillis, time, pi);
        } else {
            am.set(delayMillis, time, pi);
        }
    }
}
