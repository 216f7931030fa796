/*
 * Checks that the to-do card (card id 11) loads the open items from the time manager's provider,
 * follows updates to that provider, and hides its pager when that app's uninstall broadcast
 * arrives. It also checks that BindWatchReceiver calls a registered callback once for each bind
 * broadcast and stops once the callback is removed.
 */
package com.brirevan.plugin.personal;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.brirevan.plugin.personal.module.todo.ToDoHolder;
import com.brirevan.plugin.personal.receive.BindWatchReceiver;
import com.brirevan.plugin.personal.util.PluginUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

/** Job 9: the to-do card reads the time-manager app's provider and follows its broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class TimeManagerTest {

    @After
    public void tearDown() {
        PluginTestSupport.reset();
    }

    @Test
    public void todoCardListsOpenItemsAndFollowsTheTimeManager() throws Exception {
        // The library is initialised directly, with no host registered, before the card is built.
        PersonalLibApp.getInstance().init(RuntimeEnvironment.getApplication(), false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToDoHolder holder = (ToDoHolder) PluginUtils.getPersonalItemData(activity, 11, new FrameLayout(activity), 0)
                .getBaseViewHolder();
        // made as the page makes a card scrolled to, without a resume; the checked item of the provider's three is left out
        PluginTestSupport.until(() -> holder.todoDbList != null && holder.todoDbList.size() == 2);

        // the time-manager app checks one more item and announces it
        ContentValues values = new ContentValues();
        // Checking item 1 through the provider's "json" column should leave the card one open
        // item.
        values.put("json", "{\"id\":1,\"content\":\"Read a book\",\"check\":true}");
        activity.getContentResolver().update(
                Uri.parse("content://org.brirevan.timemanager.TimeManagerContentProvider/todo"), values, null, null);
        // The provider's answer arrives off the main thread, so the list size is polled rather
        // than read once.
        PluginTestSupport.until(() -> holder.todoDbList.size() == 1);

        // The uninstall broadcast names the time manager package in package_key, and the card
        // answers by hiding its pager.
        activity.sendBroadcast(new Intent("uninstall_action").putExtra("package_key", "com.brirevan.timemanager"));
        PluginTestSupport.until(() -> holder.viewPager.getVisibility() == View.GONE);
    }

    @Test
    public void firstBindReachesEveryCallback() {
        // The receiver comes from getInstance, so a callback left registered would outlive the
        // test; it is removed before the end.
        BindWatchReceiver receiver = BindWatchReceiver.getInstance(RuntimeEnvironment.getApplication());
        AtomicInteger calls = new AtomicInteger();
        BindWatchReceiver.BindWatchCallback callback = calls::incrementAndGet;
        receiver.setBindWatchCallback(callback);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BindWatchReceiver.BIND_WATCH));
        // Broadcast receivers run on the main looper, so it must be idled before the count is
        // read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, calls.get());
        receiver.removeBindWatchCallback(callback);
        // After removal, a second bind broadcast must leave the count at 1.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BindWatchReceiver.BIND_WATCH));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, calls.get());
    }
}
