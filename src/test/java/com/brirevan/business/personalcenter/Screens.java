package com.brirevan.business.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brirevan.utils.storage.SharedManager;

import org.brirevan.personalcenter.start.AppStart;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** Starts screens with the stand-ins running and waits for their background work. */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        AppStart.standIns();
        samePreferencesAsTheApp();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * SharedManager keeps the preferences of the app it was first asked with: a test's app has its own
     * (set, not cleared, so that an earlier test's late work can't make it for its own app).
     */
    private static void samePreferencesAsTheApp() {
        try {
            java.lang.reflect.Field instance = SharedManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            java.lang.reflect.Constructor<SharedManager> make = SharedManager.class.getDeclaredConstructor(android.content.Context.class);
            make.setAccessible(true);
            // The instance is replaced, not cleared, with one built for the current application; a
            // reflection failure stops the test here with IllegalStateException.
            instance.set(null, make.newInstance(org.robolectric.RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Activity a screen started last, set up as the system does. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next started intent off the queue, so calling this again moves on to the
        // screen started after it.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Taps a row of a screen, lets the screen it opens for a result be answered, and hands the result back. */
    static <T extends Activity> void answer(Activity from, View row, Class<T> screen, Consumer<T> taps) {
        newTap();
        row.performClick();
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        // The opened screen gets a copy of the request, so the object later passed to
        // receiveResult is not touched by that screen.
        T opened = Robolectric.buildActivity(screen, new Intent(request)).setup().get();
        taps.accept(opened);
        shadowOf(from).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /** A tap that comes well after the last one (the screens drop repeated taps). */
    static void newTap() {
        // All three throttles are zeroed, because the screens drop a tap that comes soon after the
        // last one.
        com.brirevan.plugin.personal.util.ClickUtils.lastClickTime = 0;
        app.util3.ClickThrottle.lastTapTime = 0;
        app.util3.ClickThrottle.lastRequestTime = 0;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Posted callbacks run before each check. The deadline is tested only after the
            // condition, so a condition that holds on the last pass still passes.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The pause lets background threads get ahead between passes.
            Thread.sleep(20);
        }
    }
}
