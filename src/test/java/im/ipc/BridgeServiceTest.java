/*
 * Checks the bridge service from the caller's side of its binder. The first test binds the service
 * under Robolectric and wraps the binder in the proxy. It then checks that each call answers
 * through the listener or callback it was given, in call order, with the answers collected in the
 * shared events list. The second test checks that the slice router dispatches only once a listener
 * is set, and that it returns that listener's answer.
 */
package im.ipc;

import com.brirevan.im.bridge.BridgeService;
import com.brirevan.im.core.common.voice.entity.VoiceDescEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.modules.im.dispatch.VerifyCallback;
import app.voice.SliceSender;
import app.voice.dispatch.SliceRouter;
import im.core.callback.IMessageListener;
import im.core.callback.OnFinishListener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BridgeServiceTest {

    /**
     * The first test's listeners and finish callbacks all append here, and its assertions read
     * entries by position, so the order of calls fixes the indexes: entries 0 to 2 come from the
     * voice calls and entries 3 and 4 from the session.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void callsThroughTheProxyReachTheBridgeAndAnswerThroughListeners() throws Exception {
        IBridgeService bridge = new IBridgeService.Stub.BridgeProxy(
                Robolectric.setupService(BridgeService.class).onBind(null));
        IMessageListener listener = new IMessageListener.Stub() {
            @Override
            public void onMessage(boolean ok, boolean done, int type, long start, String payload) {
                events.add(ok + " " + done + " " + type + " " + start + " " + payload);
            }
        };
        bridge.sendVoiceDesc(5L, "2002", new VoiceDescEntity("g1", 3, 2), 7, listener);
        bridge.sendVoiceChunk(5L, 0, "f1", new byte[]{1, 2, 9}, 2, listener);
        bridge.uploadVoiceChunk(5L, 1, "f1", new byte[]{3, 4}, 2, listener);
        // Each entry reads "ok done type start payload". Of the three calls, the test expects done
        // to be true only for the upload of chunk index 1 with a count of 2.
        assertEquals(Arrays.asList("true false 7 5 g1", "true false 0 5 f1", "true true 1 5 f1"), events);
        assertArrayEquals(new byte[]{1, 2, 3}, bridge.fetchBytes("f1", 3));
        // A name that was never sent gives null, not an empty array.
        assertNull(bridge.fetchBytes("none", 3));

        OnFinishListener finish = new OnFinishListener.Stub() {
            public void onFinish(long time, String result) { events.add("finish " + time + " " + result); }
            public void onComplete() { events.add("complete"); }
            public void onError(String error) { events.add("error " + error); }
        };
        SliceSender session = bridge.getSession(9L, finish);
        assertEquals("session-9", session.getName());
        session.sendSlice(2, new byte[]{1, 2}, 0, false, "m1");
        session.sendSlice(2, new byte[]{3}, 1, true, "m1");
        // The subList call skips the three voice entries, so only the session's finish and
        // complete are compared.
        assertEquals(Arrays.asList("finish 9 m1:3", "complete"), events.subList(3, 5));
        assertEquals("session-9", bridge.querySession(9L, finish).getName());
        // Only id 9 was opened through getSession, so id 10 has no session and gives null.
        assertNull(bridge.querySession(10L, finish));

        // The verdict starts as true, so the assertion below passes only if the callback actually
        // ran and reported false.
        boolean[] verdict = {true};
        assertFalse(bridge.verifyToken("r1", 1, new byte[1], new byte[1], new VerifyCallback.Stub() {
            public void onVerify(String reqId, boolean valid) { verdict[0] = valid; }
        }));
        assertFalse(verdict[0]);
    }

    @Test
    public void sliceRouterNeedsAListener() {
        // The router's listener is static, so it is cleared first to keep a listener set elsewhere
        // from deciding the first dispatch.
        SliceRouter.setListener(null);
        assertFalse(SliceRouter.dispatch("t", 1, new byte[0], null, null));
        // This listener accepts only type 1, so dispatch returns true for type 1 and false for
        // type 2.
        SliceRouter.setListener((tag, type, data, extra, context) -> type == 1);
        assertTrue(SliceRouter.dispatch("t", 1, new byte[0], null, null));
        assertFalse(SliceRouter.dispatch("t", 2, new byte[0], null, null));
    }
}
