/*
 * Runs tasks on one shared background thread, either after a delay in milliseconds or as soon as
 * possible; the pool has one thread, so tasks run one at a time.
 */
package app.spine.schedule;

import android.support.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Scheduler {
    public static ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    public static void scheduleDelayed(@NonNull Runnable task, long delay) {
        executor.schedule(task, delay, TimeUnit.MILLISECONDS);
    }

    public static void post(@NonNull Runnable task){
        executor.submit(task);
    }
}
