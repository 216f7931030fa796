/*
 * Posts runnables to one handler bound to the main looper, so they run on the main thread in the
 * order posted.
 */
package com.brirevan.bigdata.collector.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainHandlerUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
