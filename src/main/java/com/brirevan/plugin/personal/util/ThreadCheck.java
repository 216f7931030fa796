/*
 * Tells whether the calling thread runs the main looper, by comparing the current thread's looper
 * with the main one.
 */
package com.brirevan.plugin.personal.util;

import android.os.Looper;

/**
 * 线程检查工具类
 */
public class ThreadCheck {
    public static final String TAG = "per_plugin_" + ThreadCheck.class.getSimpleName();

    /**
     * 当前是否为主线程
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static boolean isMainThread(String name) {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
