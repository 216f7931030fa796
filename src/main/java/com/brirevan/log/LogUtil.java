/*
 * Static wrappers over android.util.Log. Each wrapper below Error checks the current LogConfig on
 * every call, so a new build takes effect at once. Error calls skip the check.
 */
package com.brirevan.log;

import android.util.Log;

/**
 * The app's log calls, written to {@code android.util.Log} as {@link LogConfig} allows.
 */
public final class LogUtil {

    /**
     * Private so the class is used only through its static methods.
     */
    private LogUtil() {
    }

    public static void d(String tag, Object msg) {
        if (LogConfig.get().allows(ILogger.Level.Debug)) {
            // String.valueOf turns a null message into "null" instead of failing.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, Object msg, Throwable tr) {
        if (LogConfig.get().allows(ILogger.Level.Debug)) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(Object msg) {
        i("LogUtil", msg);
    }

    public static void i(String tag, Object msg) {
        if (LogConfig.get().allows(ILogger.Level.Info)) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, Object msg, Throwable tr) {
        if (LogConfig.get().allows(ILogger.Level.Info)) {
            Log.i(tag, String.valueOf(msg), tr);
        }
    }

    public static void w(String tag, Object msg) {
        if (LogConfig.get().allows(ILogger.Level.Warn)) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, Object msg, Throwable tr) {
        if (LogConfig.get().allows(ILogger.Level.Warn)) {
            Log.w(tag, String.valueOf(msg), tr);
        }
    }

    public static void w(String tag, Throwable tr) {
        // A null throwable gives a null message, logged as "null" with no stack trace.
        w(tag, tr == null ? null : tr.getMessage(), tr);
    }

    public static void e(String tag, Object msg) {
        // Error level bypasses LogConfig, so it is written even when console printing is off.
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(Throwable tr) {
        // Java picks e(String, Throwable) over e(String, Object) as the more specific overload, so
        // the stack trace is kept.
        e("LogUtil", tr);
    }

    public static void e(String tag, Throwable tr) {
        // The throwable's message becomes the text, and the full throwable is passed along for its
        // stack trace.
        e(tag, tr == null ? null : tr.getMessage(), tr);
    }
}
