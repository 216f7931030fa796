/*
 * Glide request listener that never consumes results: both methods return false, so Glide carries
 * on with its own handling. On a load failure whose first root cause message mentions
 * IllegalArgumentException or setDataSource failed, it clears Glide's disk cache on a background
 * thread. It does this at most once per LIMIT_TIME across all instances.
 */
package com.brirevan.plugin.personal.listenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.PersonalLibApp;
import com.brirevan.plugin.personal.util.HandlerUtil;

import com.brirevan.bigdata.collector.utils.CollectionUtil;

import java.util.List;

/**
 * @description glide 请求listener
 */
public class PluginGlideRequestListener implements RequestListener<Drawable> {

    public static final String TAG = "PluginGlideRequestListener";

    /** 两次清除磁盘缓存的最小间隔 10s */
    public static final long LIMIT_TIME = 10 * 1000;
    /**
     * Static, so the throttle is shared by every instance. It holds an elapsedRealtime value in
     * milliseconds.
     */
    public static long sLastClearTime = 0;

    @Override
    public boolean onLoadFailed(@Nullable GlideException e,
                                Object model,
                                Target<Drawable> target,
                                boolean isFirstResource) {
        if (e == null) {
            return false;
        }
        List<Throwable> rootCauses = e.getRootCauses();
        if (CollectionUtil.isEmpty(rootCauses)) {
            return false;
        }
        // Only the first root cause is inspected; a failure whose matching message sits in a later
        // cause does not trigger a clear.
        Throwable throwable = rootCauses.get(0);
        if (throwable == null) {
            return false;
        }
        String errorStr = throwable.getMessage();
        if (TextUtils.isEmpty(errorStr)) {
            return false;
        }
        if (errorStr.contains("IllegalArgumentException") ||
                errorStr.contains("setDataSource failed")) {
            final Context context = PersonalLibApp.getContext();
            if (context == null) {
                return false;
            }

            // elapsedRealtime is monotonic, so changes to the wall clock do not affect the
            // throttle. Example: after a clear, matching failures 3 s and 8 s later are skipped,
            // and one 12 s later clears again.
            long now = SystemClock.elapsedRealtime();
            if (now - sLastClearTime < LIMIT_TIME) {
                return false;
            }
            sLastClearTime = now;
            LogUtil.d(TAG, "onLoadFailed: clear disk");
            // Glide requires clearDiskCache to run off the main thread, hence the background
            // handler.
            HandlerUtil.runOnBackground(() -> Glide.get(context).clearDiskCache());
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource,
                                   Object model,
                                   Target<Drawable> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {
        // Returning false lets Glide put the loaded drawable into the target as usual.
        return false;
    }
}
