package com.brirevan.plugin.personal;

import android.os.Looper;

import com.brirevan.host.launcher.PluginHost;
import com.brirevan.plugin.plugin.BasePlugin;

import org.brirevan.personalcenter.start.AppStart;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper while RxJava and the background handler work, and builds pushes. */
public final class PluginTestSupport {

    private PluginTestSupport() {
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // Up to 750 rounds of 20 ms, about 15 s; each round runs what background work posted to
        // the main looper.
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle, so tasks posted during the final sleep run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A plugin created, initialised and registered as the launcher does, before getView. */
    static PersonalPlugin plugin(PluginHost host) {
        AppStart.standIns();
        PersonalPlugin plugin = new PersonalPlugin();
        // Same order as the launcher: the host knows the plugin, then context init, then
        // registration.
        host.plugin = plugin;
        plugin.contextInit(RuntimeEnvironment.getApplication());
        plugin.registerCallback(host);
        return plugin;
    }

    /**
     * Forgets the plugin, the library's first context and the contact list it loaded, as a new
     * launcher process would.
     */
    public static void reset() {
        // Settle first, so late writes do not land after the fields below are cleared.
        settle();
        BasePlugin.basePlugin = null;
        PersonalLibApp.getInstance().isInit = false;
        com.brirevan.plugin.personal.util.SpUtils.sIShareManager = null;
        try {
            // The singleton is cleared by reflection; a renamed field fails with
            // IllegalStateException.
            java.lang.reflect.Field f = com.brirevan.data.contact.manager.ContactManager.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until the page's cards have had their answers: work still running on RxJava's io
     * threads or the plugin's background thread would otherwise write into the next test's
     * plugin (e.g. make the settings store before the launcher is there).
     */
    public static void settle() {
        try {
            // Stops after 5 quiet rounds in a row (about 100 ms) or after 250 rounds (about 5 s),
            // whichever comes first.
            for (int quiet = 0, i = 0; quiet < 5 && i < 250; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                quiet = busy() ? 0 : quiet + 1;
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller.
            Thread.currentThread().interrupt();
        }
    }

    private static boolean busy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only RUNNABLE threads count; idle pool threads waiting for work do not.
            if ((t.getName().startsWith("RxIoScheduler") || t.getName().equals("background_thread"))
                    && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** An IM push of the given type, its content as the server sends it. */
    static String push(int type, String content) throws Exception {
        // Content stays a string inside the message object, not nested JSON.
        JSONObject message = new JSONObject().put("type", type).put("content", content);
        return new JSONObject().put("message", message).toString();
    }

    /** The doubly wrapped content of a personal info change (type 30). */
    static String infoChange(String name, String icon) throws Exception {
        // The name and icon JSON is a string under "data", and that object is itself a string
        // under the outer "data".
        String inner = new JSONObject().put("name", name).put("icon", icon).toString();
        return new JSONObject().put("data", new JSONObject().put("data", inner).toString()).toString();
    }
}
