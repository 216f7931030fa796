package app.cyvetix;

import android.content.Context;

import com.google.gson.JsonObject;

import org.brirevan.personalcenter.start.AppStart;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.cyvetix.impl.StateServeImpl;
import app.permission.StateChangeEvent;
import app.watch.state.R;
import server.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StateServeImplTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> events = new ArrayList<>();
    /**
     * The stub server's live JSON for the watch; tests read it to check stored state and edit it
     * to set up server-side conditions.
     */
    private JsonObject me;

    @Subscribe
    public void onEvent(StateChangeEvent event) {
        events.add(event.getEventType());
    }

    @Before
    public void setUp() {
        app.state.StateTestEnv.reset();
        AppStart.standIns();
        me = StubServer.get().watch("1001");
        me.remove("sets");
        me.remove("lastSet");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** Sets (or cancels) a state as a tap does and waits for the reply on the main thread. */
    static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls up to 200 times, 20 ms apart (about 4 seconds), idling the main looper each time
        // so posted replies run; on timeout it returns quietly and the following assertions fail
        // instead.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private void set(int statusId, int isSet) throws Exception {
        int before = events.size();
        ShadowToast.reset();
        StateServeImpl.getInstance(context).onCountChanged(statusId, isSet);
        // Toasts are reset first so an earlier toast cannot satisfy the wait; either a new event
        // or any toast ends it.
        await(() -> events.size() > before || ShadowToast.getLatestToast() != null);
    }

    private String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingAStateStoresItAndPostsEvent3() throws Exception {
        set(2, 1);
        assertEquals(Integer.valueOf(3), events.get(events.size() - 1));
        assertEquals(2, me.get("status").getAsInt());
        // Clearing lastSet lets the cancel be accepted at once instead of drawing the
        // repeat-request reply checked in the next test.
        me.remove("lastSet");
        set(2, 0);
        assertEquals(Integer.valueOf(5), events.get(events.size() - 1));
        assertEquals(0, me.get("status").getAsInt());
    }

    @Test
    public void serverRepliesBecomeToastsAndEvents() throws Exception {
        set(3, 1); // a state switched off: "-2"
        assertEquals(Integer.valueOf(2), events.get(events.size() - 1));
        assertEquals(context.getString(R.string.state_up_time), toast());

        set(1, 1); // again at once: 1003
        assertEquals(context.getString(R.string.frequent_request), toast());

        me.addProperty("sets", 5);
        // The current day number, milliseconds divided by 86,400,000; with sets at 5 this makes
        // the next set the sixth of the day.
        me.addProperty("setDay", System.currentTimeMillis() / 86400000L);
        me.remove("lastSet");
        int before = events.size();
        set(1, 1); // the 6th set of the day: "-1", no set event
        assertEquals(context.getString(R.string.more_than_five_times), toast());
        // A refused sixth set must post no event at all, only the toast.
        assertEquals(before, events.size());
        me.remove("sets");
    }
}
