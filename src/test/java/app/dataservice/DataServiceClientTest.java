package app.dataservice;

import android.os.Looper;
import android.os.RemoteException;

import com.brirevan.dataservice.api.domain.DataPoint;
import com.brirevan.dataservice.api.domain.Session;
import com.brirevan.dataservice.api.request.FindStartingSessionRequest;
import com.brirevan.dataservice.api.request.RegisterProvideListenerRequest;
import com.brirevan.dataservice.api.request.RegisterSessionListenerRequest;
import com.brirevan.dataservice.api.request.SensorRequest;
import com.brirevan.dataservice.service.DataService;

import org.brirevan.personalcenter.start.StandIns;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.async.Task;
import app.core.dataservice.client.SensorClient;
import app.session.listener.DataListListener;
import app.session.listener.DataPointCallback;
import app.session.listener.SessionObserver;
import app.session.listener.TriggerListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataServiceClientTest {

    private DataService service;
    /**
     * Listener callbacks append here; the list is synchronized so appends from callback threads
     * and reads on the test thread do not race.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        service = StandIns.dataService();
        shadowOf(RuntimeEnvironment.getApplication()).setBindServiceCallsOnServiceConnectedDirectly(true);
    }

    /** The value of a task, or its failure thrown as an AssertionError's cause. */
    static <V> V await(Task<V> task) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // out[0] holds the value and out[1] the failure; the latch ends the wait on whichever
        // arrives first.
        Object[] out = new Object[2];
        task.addOnSuccessListener(v -> { out[0] = v; done.countDown(); })
                .addOnFailureListener(t -> { out[1] = t; done.countDown(); });
        assertTrue("task did not finish", done.await(5, TimeUnit.SECONDS));
        if (out[1] != null) {
            // The failure is rethrown as it is, so a test can catch its specific type, such as
            // RemoteException.
            throw (Exception) out[1];
        }
        // A task that succeeds with null gives back null.
        return (V) out[0];
    }

    private SessionObserver observer() {
        return new SessionObserver() {
            @Override
            public void onSessionUpdated(Session session) {
                events.add("updated " + session.getId2());
            }

            @Override
            public void onSessionCreated(Session session) {
                events.add("created " + session.getId2());
            }
        };
    }

    private static DataPoint point(int type, int value) {
        // Stores the value under key 1, which the listeners read back with getIntValue(1).
        return new DataPoint.Builder().setDataType(type).putInt(1, value).build();
    }

    @Test
    public void sessionClientAddsUpdatesAndFindsSessionsWithListener() throws Exception {
        SessionClient client = new SessionClient(RuntimeEnvironment.getApplication());
        SessionObserver observer = observer();
        // The observer is registered for session type 3 before any session is added, so the create
        // and the update both reach it.
        await(client.registerSessionListener(new RegisterSessionListenerRequest.Builder().addSessionType(3).build(), observer));
        Session added = await(client.addSession(new Session.Builder().setSessionType(3).setStartTime(1000L).build()));
        assertFalse(added.getId2().isEmpty());
        Session ended = await(client.updateSession(new Session.Builder(added).setEndTime(2000L).build()));
        // findSessionById must return the session as updated, with end time 2000.
        assertEquals(Long.valueOf(2000L), await(client.findSessionById(added.getId2())).getEndTime());
        assertEquals(ended, await(client.findSessionById(added.getId2())));
        assertEquals(Arrays.asList("created " + added.getId2(), "updated " + added.getId2()), events);
        // The only type-3 session now has an end time, and the search for starting sessions must
        // return none.
        assertTrue(await(client.findStartingSessions(new FindStartingSessionRequest.Builder().addSessionType(3).build())).isEmpty());
        await(client.unregisterSessionListener(observer));
        // After unregistering, adding another session must not reach the observer, so events stays
        // at two entries.
        await(client.addSession(new Session.Builder().setSessionType(3).build()));
        assertEquals(2, events.size());
    }

    @Test
    public void collectClientTriggersProvidersAndDeliversPushedPoints() throws Exception {
        CollectClient client = new CollectClient(RuntimeEnvironment.getApplication());
        RegisterProvideListenerRequest heart = new RegisterProvideListenerRequest.Builder().addDataType(9).setDataString("scene").build();
        // Records the list size and the first point's value, e.g. "collected 1 72".
        DataListListener collector = list -> events.add("collected " + list.size() + " " + list.get(0).getIntValue(1));
        await(client.registerCollectListener(heart, collector));
        await(client.registerProvideListener(heart, new TriggerListener() {
            public void onTriggerProvide(int id, String label) { events.add("provide " + id + " " + label); }
            public void onTriggerCancel(int id) { events.add("cancel " + id); }
            public void onTriggerStop() { }
            public void onTriggerSet(int id) { }
            public void onTriggerStart() { }
        }));
        // Asking for provision must reach the provide listener with id 1 and the request's data
        // string "scene".
        await(client.requestProvide(heart));
        // Of the two points pushed, only type 9 matches the request, so the collector gets one
        // point valued 72 and the type-20 point is left out.
        await(client.pushDataPoints(Arrays.asList(point(9, 72), point(20, 36)), true));
        await(client.unregisterCollectListener(collector));
        await(client.pushDataPoints(Collections.singletonList(point(9, 80)), false));
        // "cancel 1" must come after the collected entry, and the point valued 80, pushed after
        // unregistering, must not reach the collector.
        assertEquals(Arrays.asList("provide 1 scene", "collected 1 72", "cancel 1"), events);
    }

    @Test
    public void sensorClientGivesLastKnownThenNewPoints() throws Exception {
        // Pushing 70 before the sensor registers makes it the last known value for type 9.
        await(new CollectClient(RuntimeEnvironment.getApplication()).pushDataPoints(Collections.singletonList(point(9, 70)), false));
        SensorClient sensor = new SensorClient(RuntimeEnvironment.getApplication());
        DataPointCallback callback = p -> events.add(p.getDataType2() + "=" + p.getIntValue(1));
        // With last-known included, the callback first gets the stored 70 and then the 75 pushed
        // afterwards; 90 arrives after unregistering and must be absent, and type 20 is requested
        // but never pushed.
        await(sensor.register(new SensorRequest.Builder().addDataType(9).addDataType(20).setIncludeLastKnown(true).build(), callback));
        await(new CollectClient(RuntimeEnvironment.getApplication()).pushDataPoints(Collections.singletonList(point(9, 75)), false));
        await(sensor.unregister(callback));
        await(new CollectClient(RuntimeEnvironment.getApplication()).pushDataPoints(Collections.singletonList(point(9, 90)), false));
        assertEquals(Arrays.asList("9=70", "9=75"), events);
    }

    @Test
    public void commandsWaitUntilBound() throws Exception {
        // Without the direct callback, onServiceConnected runs only when the main looper is idled.
        shadowOf(RuntimeEnvironment.getApplication()).setBindServiceCallsOnServiceConnectedDirectly(false);
        Task<Session> task = new SessionClient(RuntimeEnvironment.getApplication()).findSessionById("none");
        AtomicBoolean done = new AtomicBoolean();
        task.addOnSuccessListener(s -> done.set(true));
        // After 300 ms without idling, the task must still be pending, showing that the command
        // waits for the bind.
        Thread.sleep(300);
        assertFalse(done.get());
        // Idles the main looper up to 100 times, 20 ms apart, until the connection callback runs
        // and the queued command completes.
        for (int i = 0; i < 100 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.get());
        // No session has the id "none", so the task succeeds with null.
        assertNull(await(task));
    }

    @Test
    public void refusedBindFailsCommandsAndDeathReRegistersListeners() throws Exception {
        // Binding to the provide action is refused, so the collect client's command must fail
        // rather than wait.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(DataService.PROVIDE_ACTION);
        try {
            await(new CollectClient(RuntimeEnvironment.getApplication()).requestProvide(
                    new RegisterProvideListenerRequest.Builder().build()));
            throw new AssertionError("bind was refused");
        } catch (RemoteException e) {
            // The refused bind reaches the caller as a RemoteException with this exact message.
            assertEquals("collect_client: binder died", e.getMessage());
        }
        SessionClient client = new SessionClient(RuntimeEnvironment.getApplication());
        await(client.registerSessionListener(new RegisterSessionListenerRequest.Builder().build(), observer()));
        // The service dies after the listener is registered; the next addSession must still
        // produce one "created" event, so the client must reconnect and register its listener
        // again by itself.
        service.die();
        Session first = await(client.addSession(new Session.Builder().setId("after-death").build()));
        assertEquals(Collections.singletonList("created " + first.getId2()), events);
    }
}
