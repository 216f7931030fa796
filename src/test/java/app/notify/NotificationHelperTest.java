/*
 * Checks that NotificationHelper registers channel "1024" at high importance and that
 * setNotificationIcons assigns small and large icons in an order governed by a system property.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.watch.state.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void channelIsHighAndIconsSwapOffTheDefaultOrder() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationHelper.createNotificationChannel(context);
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("1024").getImportance());

        int first = R.drawable.default_custom_default;
        int second = R.drawable.ic_state_more;
        Notification.Builder builder = new Notification.Builder(context, "1024");
        // With the property unset, the second resource becomes the small icon and a large icon is
        // set as well.
        NotificationHelper.setNotificationIcons(context, builder, first, second);
        assertEquals(second, builder.build().getSmallIcon().getResId());
        assertNotNull(builder.build().getLargeIcon());

        // Setting the property to "false" reverses the order on the same builder, so the first
        // resource becomes the small icon.
        SystemProperties.set("ro.notification.default_icon_order", "false");
        NotificationHelper.setNotificationIcons(context, builder, first, second);
        assertEquals(first, builder.build().getSmallIcon().getResId());
    }
}
