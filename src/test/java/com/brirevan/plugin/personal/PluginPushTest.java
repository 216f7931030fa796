/*
 * Checks that IM pushes the plugin receives through sendMessage with code 17 reach the personal
 * info, integral and badge change managers, and that a personal center broadcast reaches them too.
 * A single listener that appends to one list is registered on all three managers, so the list's
 * order is the order in which the managers fired. A second test calls
 * BadgeActiveManager.dealBadgeActive directly on a hand-built medal list and checks the index it
 * returns and the fields it rewrites. After each test, PluginTestSupport.reset clears the static
 * plugin state.
 */
package com.brirevan.plugin.personal;

import android.content.Intent;

import com.brirevan.host.launcher.PluginHost;
import com.brirevan.plugin.personal.bean.BadgePushData;
import com.brirevan.plugin.personal.bean.IntegralChangeBean;
import com.brirevan.plugin.personal.bean.PersonalInfoBean;
import com.brirevan.plugin.personal.listenter.IOnChangeListener;
import com.brirevan.plugin.personal.manager.BadgeActiveManager;
import com.brirevan.plugin.personal.manager.IntegralChangeManager;
import com.brirevan.plugin.personal.manager.PersonalInfoChangeManager;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeListResp;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeResp;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 3: pushes the launcher forwards (17) reach the change hubs; the hubs' own rules. */
@RunWith(RobolectricTestRunner.class)
public class PluginPushTest {

    @After
    public void tearDown() {
        // reset first lets the main looper and background threads go quiet. It then clears the
        // static plugin, the library's init flag, the settings manager and the contact manager
        // instance, so the next test starts like a new process.
        PluginTestSupport.reset();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launcherPushesReachTheirHubs() throws Exception {
        PluginHost host = new PluginHost(RuntimeEnvironment.getApplication());
        host.setAccount("1001", true);
        PersonalPlugin plugin = PluginTestSupport.plugin(host);
        // The page is built before any push is sent, so the pushes arrive at a plugin whose view
        // exists.
        plugin.getView();
        List<Object> got = new ArrayList<>();
        // One list collects the changes from all three managers, so the indexes below follow the
        // order in which the listeners were called.
        IOnChangeListener<Object> listener = got::add;
        PersonalInfoChangeManager.getInstance().addOnChangeListener(listener);
        IntegralChangeManager.getInstance().addOnChangeListener(listener);
        BadgeActiveManager.getInstance().addOnChangeListener(listener);
        try {
            // push wraps the type and content as {"message":{"type":52,"content":...}}, and this
            // type-52 push is expected to arrive first as an IntegralChangeBean with score 5.
            plugin.sendMessage(17, PluginTestSupport.push(52, "{\"score\":5,\"level\":2,\"watchId\":\"1001\"}"));
            plugin.sendMessage(17, PluginTestSupport.push(28001, "{\"medalId\":7,\"status\":1,\"icon\":\"http://localhost/m7.png\"}"));
            // The size check below requires that neither type 99 nor a type-30 info change with an
            // empty name and icon notifies any listener.
            plugin.sendMessage(17, PluginTestSupport.push(99, "{\"score\":1}"));
            plugin.sendMessage(17, PluginTestSupport.push(30, PluginTestSupport.infoChange("", "")));
            assertEquals(2, got.size());
            assertEquals(5, ((IntegralChangeBean) got.get(0)).score);
            assertEquals(Integer.valueOf(7), ((BadgePushData) got.get(1)).getMedalId());

            // the personal center app announces a new signature by broadcast
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("org.brirevan.personalcenter.infochange")
                    .putExtra("info_type", 5).putExtra("value", "Hello"));
            // The broadcast is delivered asynchronously, so until idles the main looper every 20
            // ms for up to 750 rounds before it asserts.
            PluginTestSupport.until(() -> got.size() == 3);
            assertEquals("Hello", ((PersonalInfoBean) got.get(2)).getSignature());
            // Only the signature came in the broadcast, so the bean is expected to carry that
            // field alone and leave the name null.
            assertNull(((PersonalInfoBean) got.get(2)).getName());
        } finally {
            // The managers are singletons reached through getInstance, so the listener must be
            // removed or it would keep collecting in later tests.
            PersonalInfoChangeManager.getInstance().removeOnChangeListener(listener);
            IntegralChangeManager.getInstance().removeOnChangeListener(listener);
            BadgeActiveManager.getInstance().removeOnChangeListener(listener);
        }
    }

    /**
     * Builds a medal entry. The id is an Integer so that a null id can also be built.
     */
    private static BadgeResp badge(Integer id, int status) {
        BadgeResp b = new BadgeResp();
        b.medalId = id;
        b.status = status;
        return b;
    }

    @Test
    public void badgePushActivatesTheMedalInPlace() {
        PersonalInfoAllResp info = new PersonalInfoAllResp();
        BadgeListResp medals = new BadgeListResp();
        // A null entry comes first, so dealBadgeActive must step over nulls; medal 7 sits at index
        // 2, and that index is the expected return.
        medals.medals = new ArrayList<>(Arrays.asList(null, badge(3, 0), badge(7, 0)));
        info.medal = medals;
        BadgePushData push = new BadgePushData();
        push.medalId = 7;
        push.status = 1;
        push.icon = "http://localhost/m7.png";
        // Status 1 activates the medal in place: its status becomes 1 and an activation time is
        // set.
        assertEquals(2, BadgeActiveManager.dealBadgeActive(push, info));
        assertEquals(Integer.valueOf(1), medals.medals.get(2).status);
        assertTrue(medals.medals.get(2).activeTime != null);

        // Status 2 on the same medal sets its status back to 0 and clears its activation time, and
        // still returns index 2.
        push.status = 2;
        assertEquals(2, BadgeActiveManager.dealBadgeActive(push, info));
        assertEquals(Integer.valueOf(0), medals.medals.get(2).status);
        assertNull(medals.medals.get(2).activeTime);

        // An id that is not in the list, or a null id, matches nothing and gives -1.
        push.medalId = 9;
        assertEquals(-1, BadgeActiveManager.dealBadgeActive(push, info));
        push.medalId = null;
        assertEquals(-1, BadgeActiveManager.dealBadgeActive(push, info));
        push.medalId = 3;
        // With a null status, medal 3 is still found at index 1, and its status is expected to
        // stay 0.
        push.status = null;
        assertEquals(1, BadgeActiveManager.dealBadgeActive(push, info));
        assertEquals(Integer.valueOf(0), medals.medals.get(1).status);
    }
}
