/*
 * Checks KeepAliveService's stop alarm. Each start command schedules it, and a second start leaves
 * exactly one alarm instead of adding another. The test then makes the shadow ActivityManager
 * report the service as running and broadcasts AlarmStopAliveReceiver.ACTION_STOP_ALIVE. After the
 * main looper idles, the next stopped service recorded by the application must be
 * KeepAliveService.
 */
package com.brirevan.business.personalcenter.keepalive;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {

    @Test
    public void eachStartPushesTheStopAlarmOutAndTheAlarmStopsTheService() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceController<KeepAliveService> service = Robolectric.buildService(KeepAliveService.class, new Intent()).create();
        // Start ids 1 and 2 stand for two separate starts of the same service.
        service.startCommand(0, 1);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertNotNull(alarm);
        service.startCommand(0, 2);
        // One alarm after two starts: the second start replaced the alarm rather than stacking a
        // second one.
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());

        // the system lists the service as running
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, KeepAliveService.class);
        // The shadow ActivityManager lists no running services by default, so this entry is added
        // before the broadcast.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        context.sendBroadcast(new Intent(AlarmStopAliveReceiver.ACTION_STOP_ALIVE));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // stop is checked.
        ShadowLooper.idleMainLooper();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(KeepAliveService.class.getName(), stopped.getComponent().getClassName());
    }
}
