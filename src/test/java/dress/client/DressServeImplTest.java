/*
 * Tests DressServeImpl's binding to the dress service through DressTestEnv, which starts or
 * connects a serve and runs pending work with idle(). The tests cover binding the V2 or V1 binder
 * and storing the current bubble with its files. They also cover rebinding after binder death up
 * to MAX_RETRY_COUNT, the fun switch that turns queries off and on, and expired dress ids.
 * tearDown resets the environment after every test.
 */
package dress.client;

import android.content.ContentValues;

import com.brirevan.dress.bean.DbBubble;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.dress.DressTestEnv;
import app.dress.callback.DressResultCallback;
import settings.funswitch.util.FunSwitchChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DressServeImplTest {

    @After
    public void tearDown() {
        DressTestEnv.reset();
    }

    @Test
    public void bindsV2ServiceAndStoresCurrentBubble() {
        // The listener is only expected to report the connection once idle() has run the pending
        // work.
        DressServeImpl serve = DressTestEnv.start(true);
        boolean[] connected = {false};
        DressServeImpl.ServiceListener listener = new DressServeImpl.ServiceListener() {
            @Override
            public void onServiceConnected() {
                connected[0] = true;
            }

            @Override
            public void onServiceDisconnected() {
            }
        };
        serve.connectService(listener);
        DressTestEnv.idle();

        assertTrue(connected[0]);
        // With the V2 action present, only binderV2 is set and the V1 binder stays null.
        assertNotNull(serve.proxy.binderV2);
        assertNull(serve.proxy.binder);
        assertEquals("b02", serve.fetchBubbleId());
        DbBubble stored = serve.bubbleDao.queryFirst("dressId", "b02");
        // The stored bubble's static and dynamic sources are each expected to be a directory of
        // four files.
        assertEquals(4, new File(stored.getSourcePath()).list().length);
        assertEquals(4, new File(stored.getDynamicSourcePath()).list().length);
    }

    @Test
    public void withoutV2ActionBindsV1AndCopiesFromPaths() {
        DressServeImpl serve = DressTestEnv.connect(false);

        assertNull(serve.proxy.binderV2);
        assertNotNull(serve.proxy.binder);
        assertEquals("b02", serve.fetchBubbleId());
        assertEquals(4, new File(serve.bubbleDao.queryFirst("dressId", "b02").getSourcePath()).list().length);
    }

    @Test
    public void binderDeathRebindsUpToTenTimes() {
        DressServeImpl serve = DressTestEnv.connect(true);

        // A death within the retry budget rebinds, leaving the serve connected with a proxy.
        serve.deathRecipient.binderDied();
        DressTestEnv.idle();
        assertTrue(serve.connected);
        assertNotNull(serve.proxy);

        // With deathCount already at the limit, the next death gives up: connected turns false and
        // proxy is cleared.
        serve.deathCount.set(DressServeImpl.MAX_RETRY_COUNT);
        serve.deathRecipient.binderDied();
        DressTestEnv.idle();
        assertFalse(serve.connected);
        assertNull(serve.proxy);
    }

    @Test
    public void funSwitchOffStopsDressQueriesUntilOnAgain() {
        DressServeImpl serve = DressTestEnv.connect(true);
        assertNotNull(serve.getAllBubbles());

        // switchStatus 0 makes getAllBubbles return null, and 1 restores results; setSwitch idles
        // so each change applies before the next query.
        setSwitch(0);
        assertNull(serve.getAllBubbles());
        setSwitch(1);
        assertNotNull(serve.getAllBubbles());
    }

    @Test
    public void expiredDressIsNoLongerHandedOut() {
        DressServeImpl serve = DressTestEnv.connect(true);
        String[] error = {null};
        DressResultCallback<DbBubble> callback = new DressResultCallback<DbBubble>() {
            @Override
            public void onSuccess(DbBubble bubble, boolean isLast) {
            }

            @Override
            public void onError(String dressId, String message, boolean isLast) {
                error[0] = dressId;
            }
        };

        // After expiry is processed, the lookup returns null. The callback's onError receives the
        // id only once the pending work has run.
        serve.notifyDressExpired("b01", DressServe.DressType.BUBBLE);
        DressTestEnv.idle();
        assertNull(serve.getBubbleByDressId("b01", callback));
        DressTestEnv.idle();
        assertEquals("b01", error[0]);
    }

    /**
     * Writes switchStatus for the dress package through the fun-switch URI, then idles so
     * observers apply it.
     */
    private static void setSwitch(int enable) {
        ContentValues values = new ContentValues();
        values.put("switchStatus", enable);
        DressTestEnv.app().getContentResolver().update(FunSwitchChecker.uri(DressServeImpl.DRESS_PACKAGE), values, null, null);
        DressTestEnv.idle();
    }
}
