/*
 * Runs work either on the main thread or on a single background HandlerThread of lowest priority,
 * created on first need and shared through static fields. init and the synchronized ensureInit
 * both lock the class object, so the thread is created once, whichever caller arrives first. Each
 * path that uses backgroundHandler or posts to mainHandler calls ensureInit first.
 */
package dress.util;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Process;

import com.brirevan.log.LogUtil;

public class DressHandlerUtil {

    public static final String TAG = "DressHandlerUtil";

    public static boolean initialized;
    public static Handler backgroundHandler;

    /**
     * Created at class load, so a main handler exists before init; init replaces it with an
     * equivalent one.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init() {
        synchronized (DressHandlerUtil.class) {
            if (initialized) {
                return;
            }

            mainHandler = new Handler(Looper.getMainLooper());
            HandlerThread handlerThread = new HandlerThread("dress_background_thread", Process.THREAD_PRIORITY_LOWEST);
            handlerThread.start();
            backgroundHandler = new Handler(handlerThread.getLooper());
            initialized = true;
        }
    }

    /**
     * Same as runOnBackground with canRunMainThread false: off the main thread the runnable runs
     * inline, and on the main thread it is posted to the background looper.
     */
    public static void post(Runnable runnable){
        runOnBackground(runnable,false);
    }

    public static void runOnMainThread(Runnable runnable) {
        // Already on the main looper: the runnable runs synchronously instead of being posted.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }

        ensureInit();

        mainHandler.post(runnable);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public static void runOnBackground(Runnable r, boolean canRunMainThread) {
        if (r == null) {
            LogUtil.d(TAG, "r is null");
            return;
        }

        // With canRunMainThread false, a caller already off the main thread runs the task inline,
        // and only main-thread callers are moved. With it true, every caller not already on the
        // background looper posts.
        if(!canRunMainThread && Looper.getMainLooper() != Looper.myLooper()){
            r.run();
            return;
        }

        ensureInit();

        // Runs inline when called from the background thread itself instead of queueing behind its
        // own work.
        if (backgroundHandler.getLooper() == Looper.myLooper()) {
            r.run();
            return;
        }

        backgroundHandler.post(r);
    }

    public static void postBackgroundDelayed(Runnable runnable, long delayMillis) {
        ensureInit();
        backgroundHandler.postDelayed(runnable, delayMillis);
    }

    public static void postMainDelayed(Runnable runnable, long delayMillis) {
        ensureInit();
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * A static synchronized method locks the same class monitor as init's block; the lock is
     * reentrant, so calling init from here cannot deadlock.
     */
    public synchronized static void ensureInit() {
        if (initialized) {
            return;
        }

        LogUtil.i(TAG, TAG+" is not init,start init");

        init();
    }

    public static void removeBackgroundCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        ensureInit();

        backgroundHandler.removeCallbacks(runnable);
    }


    public static void runWhenIdle(final Runnable runnable) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {

                @Override
                public boolean queueIdle() {
                    runnable.run();
                    // Returning false removes the idle handler, so the task runs once, at the
                    // first idle moment of the main queue.
                    return false;
                }
            });
        } else {
            // Looper.getQueue needs API 23; earlier versions run the task at once on the calling
            // thread.
            runnable.run();
        }

    }



}
