package org.brirevan.personalcenter.start;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Each test's app runs as a new process. Before the next one is set up, the last one ends as a closed
 * process does: its work still under way (answers on RxJava's io threads) finishes while its
 * environment is still there, and what it left for the main thread runs then, not in the next app's
 * set-up, where it would find no environment. The next app gets a new event bus and no image loads
 * under way: the last app's screens stay registered on the old bus, and a message to the main thread
 * that went with the last main looper would leave the bus's main-thread poster waiting for ever, and
 * so an image load that joins an unfinished load of the same image (the image loader ends a load by
 * such a message). A thread of the last app that waits for a preference to be written is interrupted:
 * the write went with the reset of the loopers, and the thread would wait for ever, holding its locks.
 */
public class LastProcessEnds implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // No activity thread means no app has been set up yet, so there is nothing to end.
        if (RuntimeEnvironment.getActivityThread() == null) {
            return;
        }
        try {
            // Stops after 5 quiet rounds in a row, or after 250 rounds (at least 250 * 20 ms = 5 s
            // of sleeping).
            for (int quiet = 0, i = 0; quiet < 5 && i < 250; i++) {
                try {
                    ShadowLooper.idleMainLooper();
                } catch (RuntimeException lateWorkOfAClosedProcess) {
                    // a closed process's work has no one to fail for
                }
                Thread.sleep(20);
                // Any busy round resets the quiet count to zero.
                quiet = busy() ? 0 : quiet + 1;
            }
            // a preference written at the end went with the loopers' reset: whoever waits for it
            // would wait for ever, holding what it holds (a closed process's threads are gone)
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : thread.getValue()) {
                    // Only threads WAITING inside an editor's commit are interrupted. The break
                    // keeps it to one interrupt per thread.
                    if (thread.getKey().getState() == Thread.State.WAITING
                            && frame.getClassName().equals("android.app.SharedPreferencesImpl$EditorImpl")
                            && frame.getMethodName().endsWith("commit")) {
                        thread.getKey().interrupt();
                        break;
                    }
                }
            }
            // With the default instance cleared, EventBus.getDefault builds a new bus for the next
            // app.
            field(EventBus.class, "defaultInstance").set(null, null);
            Object glide = field(Glide.class, "glide").get(null);
            if (glide != null) {
                // Clears both maps of running and cache-only loads, so a new load of the same
                // image starts afresh instead of joining an old one.
                Object jobs = field(Engine.class, "jobs").get(field(Glide.class, "engine").get(glide));
                ((Map<?, ?>) field(jobs.getClass(), "jobs").get(jobs)).clear();
                ((Map<?, ?>) field(jobs.getClass(), "onlyCacheJobs").get(jobs)).clear();
            }
        } catch (InterruptedException e) {
            // Keeps the interrupt flag. An interrupt during the sleep also skips the bus and
            // image-load resets.
            Thread.currentThread().interrupt();
        } catch (ReflectiveOperationException e) {
            // A field missing under its expected name fails set-up here, rather than letting the
            // next app start with the old bus.
            throw new IllegalStateException(e);
        }
    }

    private static boolean busy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only RUNNABLE io threads count as busy; io threads that are waiting count as quiet.
            if (thread.getName().startsWith("RxIoScheduler") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        // The fields read here are private and static, so they are read with setAccessible and a
        // null target.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
