/*
 * Tests route configuration. RouteManager fetches routes from the route server and reads stored
 * settings from shared preferences before falling back to defaults. A HandlerChain stops at the
 * first handler that returns true. The chain test also checks that the sdcard cache writes the
 * route file only for its own package.
 */
package e.k.j;

import android.Manifest;
import android.content.Context;

import com.brirevan.domain.Domain;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.route.RouteItem;
import app.route.RouteManager;
import app.storage.StoragePathManager;
import e.k.j.c.sdcard.SdcardFileDomainConfigCache;
import e.k.j.chain.Handler2;
import e.k.j.chain.HandlerChain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void routeManagerFetchesRoutesFromTheRouteServer() {
        AppStart.standIns();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // toBlocking().value() waits for the single result of the reactive fetch.
        List<RouteItem> routes = RouteManager.getInstance(context).fetchRoutes().toBlocking().value();
        assertEquals(1, routes.size());
        assertEquals("local", routes.get(0).dataCenterCode);
        assertEquals(Integer.valueOf(1), routes.get(0).envId);
    }

    @Test
    public void storedSettingsComeFirstThenTheDefaults() {
        // Uses its own preferences file, route-test, so nothing stored by other tests applies.
        RouteManager manager = new RouteManager(context, "route-test");
        // With an empty file, every getter gives its default: disabled, status 0, null host and
        // null IPs.
        assertFalse(manager.isRouteEnabled());
        assertEquals(Integer.valueOf(0), manager.getRouteStatus());
        assertNull(manager.getRouteHost());
        assertNull(manager.getIps(Domain.H5));
        // commit writes synchronously, so the manager sees the values at once. envId 1 enables
        // routing, and envName becomes the host. The comma-separated h5 value splits into a list,
        // and getIp returns its first entry.
        context.getSharedPreferences("route-test", Context.MODE_PRIVATE).edit()
                .putInt("envId", 1).putString("envName", "test").putString("h5", "10.0.0.1,10.0.0.2").commit();
        assertTrue(manager.isRouteEnabled());
        assertEquals("test", manager.getRouteHost());
        assertEquals("10.0.0.1", manager.getIp(Domain.H5));
        // getIps accepts the plain key h5 as well as Domain.H5.
        assertEquals(Arrays.asList("10.0.0.1", "10.0.0.2"), manager.getIps("h5"));
    }

    @Test
    public void chainStopsAtTheFirstHandlerAndEarlierOnesGetTheUpdate() {
        List<String> calls = new ArrayList<>();
        RouteItem item = new RouteItem("dc", 1, "env", Collections.singletonMap("h5", "1.1.1.1"));
        SdcardFileDomainConfigCache cache = new SdcardFileDomainConfigCache(context, context.getPackageName());
        // Reports the route through the listener and returns true, which is expected to stop the
        // chain.
        Handler2 fetcher = l -> {
            calls.add("fetch");
            l.onUpdate(item);
            return true;
        };
        // calls.add returns true, so this handler would also end the chain if reached; its absence
        // from calls shows it never ran.
        Handler2 never = l -> calls.add("never");
        // The cache comes first. It is expected to pass control on to the fetcher, then receive
        // the update and write the route file.
        assertTrue(new HandlerChain(cache, fetcher, never).handle(i -> calls.add("listener " + i.envName)));
        // No entry from the cache itself means it neither fetched nor called the listener
        // directly.
        assertEquals(Arrays.asList("fetch", "listener env"), calls);
        File saved = new File(StoragePathManager.getInstance().getCachePath(), RouteItem.FILE_NAME);
        assertTrue(saved.exists());
        assertTrue(saved.delete());
        // A cache built for another package is expected not to write the file on update.
        new SdcardFileDomainConfigCache(context, "other.app").onUpdate(item);
        assertFalse(saved.exists());
    }
}
