/*
 * Wraps PowerManager in a lazily created singleton, choosing between old and new framework calls
 * by SDK level. Shutdown and reboot requests are queued on one shared single-thread executor, so
 * they run off the caller's thread in the order they were made.
 */
package com.brirevan.ultraframework.os;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PowerManagerEx {


    public final PowerManager powerManager;
    public static PowerManagerEx instance;
    public ThreadPoolExecutor executor = null;

    public PowerManagerEx(@NonNull PowerManager powerManager) {
        this.powerManager = powerManager;
    }

    /**
     * Synchronized, and uses the context that is passed in. A null PowerManager leaves instance
     * null, so the next call tries again.
     */
    @Nullable
    public static synchronized PowerManagerEx getInstance(@NonNull Context context) {
        if (instance == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                instance = new PowerManagerEx(powerManager);
            }
        }
        return instance;
    }

    public void goToSleep(long time) {
        powerManager.goToSleep(time);
    }

    public boolean isScreenOn() {
        final int apiLevel = Build.VERSION.SDK_INT;
        // From API 20 on, isInteractive is used; older levels fall back to isScreenOn.
        return apiLevel >= 20 ? powerManager.isInteractive() : powerManager.isScreenOn();
    }

    public void powerShutDown(final String reason) {
        // Null or empty reasons are rejected before anything is queued.
        if (TextUtils.isEmpty(reason)) {
            throw new NullPointerException("reason must not be null");
        }

        if (executor == null) {
            // Built lazily and shared with reboot: one thread, unbounded queue. DiscardPolicy only
            // comes into play once the executor has been shut down.
            executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                powerManager.shutdown(false, "xtc app shut down for " + reason, true);
            }
        });
    }

    public void reboot(final String reason) {
        if (TextUtils.isEmpty(reason)) {
            throw new NullPointerException("reason must not be null");
        }


        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                powerManager.reboot("xtc app call for " + reason);
            }
        });
    }

    public void wakeUp(long time, String reason) {
        final int apiLevel = Build.VERSION.SDK_INT;
        // From API 20 on, the overload that takes the reason is used; older levels get
        // wakeUp(time) and the reason is dropped.
        if (apiLevel > 19) {
            powerManager.wakeUp(time, reason);
        } else {
            powerManager.wakeUp(time);
        }
    }
}
