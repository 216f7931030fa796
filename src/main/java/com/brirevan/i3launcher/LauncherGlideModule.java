/*
 * Sets up Glide for the launcher. Every request gets a connectivity monitor whose callbacks do
 * nothing, so network changes are never watched. When a plugin instance exists, the disk cache
 * moves to a fixed folder on external storage.
 */
package com.brirevan.i3launcher;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Keep;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.module.GlideModule;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.plugin.BasePlugin;

import java.io.File;

/**
 * Kept so code shrinking does not remove or rename a class that Glide creates by reflection.
 */
@Keep
public class LauncherGlideModule implements GlideModule {

    public static final String TAG = "per_plugin_LauncherGlideModule";

    /**
     * Equals 20,971,520 bytes, the most the disk cache may hold.
     */
    public static final int DISK_CACHE_SIZE_QCOM = 20 * 1024 * 1024; // 20MB

    public LauncherGlideModule() {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setConnectivityMonitorFactory((glideContext, lifecycle) -> new NoOpLifecycle());
        // With no plugin, Glide keeps its default disk cache.
        if (BasePlugin.getPlugin() != null) {
            String dir = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + "xtc" + File.separator + "ibwatch" +
                    File.separator + "personalcenter";
            // The cache files go in a "plugin_glide_cache" subfolder of dir.
            builder.setDiskCache(new DiskLruCacheFactory(dir, "plugin_glide_cache", DISK_CACHE_SIZE_QCOM));
            LogUtil.i(TAG, "setDiskCache");
        }
    }

    /**
     * Left empty, so Glide's default components stay in use.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }

    /**
     * Connectivity monitor that ignores all lifecycle events.
     */
    public static class NoOpLifecycle implements ConnectivityMonitor {

        public NoOpLifecycle() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }
    }
}
