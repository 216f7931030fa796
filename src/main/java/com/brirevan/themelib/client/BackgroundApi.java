/*
 * Keeps one shared wallpaper drawable for the current theme and tells registered listeners each
 * time it is rebuilt. The constructor registers a content observer, then reads the wallpaper
 * config from the theme provider as the string returned by getType and parses it as JSON;
 * refreshBackground decodes the picture, passes it through BackgroundHelper and wraps it in a
 * drawable. Later provider notifications carry a new config in their URI and run the same refresh.
 * Callers reach the shared instance through getInstance and read the result with
 * getCurrentBackground.
 */
package com.brirevan.themelib.client;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brirevan.log.LogUtil;
import com.brirevan.themelib.client.helper.BackgroundHelper;
import com.brirevan.themelib.common.background.BackgroundConfig;
import com.brirevan.themelib.guard.ThemeResourceDecryptUtils;
import com.brirevan.utils.encode.JSONUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class BackgroundApi {

    public static final String TAG = ThemeClientConstant.CLIENT_TAG + "BackgroundApi";

    public Context mContext;

    public static final AtomicReference<BackgroundApi> INSTANCE = new AtomicReference<>();
    public BackgroundApi(Context context) {
        // The application context is kept so the long-lived singleton does not hold an activity or
        // service.
        this.mContext = context.getApplicationContext();
        // Encrypted wallpapers are decrypted with this context.
        ThemeResourceDecryptUtils.init(mContext);
        // The observer is registered before the first read, so a change published while init runs
        // still arrives as a notification.
        initObserver();
        init();
    }

    @SuppressWarnings("all")
    public static BackgroundApi getInstance(Context context) {
        // Lock-free lazy singleton: racing threads may each build an instance, but only the one
        // that wins compareAndSet is published, and a losing call loops and returns the winner.
        for (; ; ) {
            BackgroundApi instance = INSTANCE.get();
            if (instance != null) {
                return instance;
            }

            instance = new BackgroundApi(context);
            if (INSTANCE.compareAndSet(null, instance)) {
                return instance;
            }
        }
    }

    public Drawable currentBgDrawable;

    public BackgroundConfig mBackgroundConfig;

    private void init() {
        // The provider hands back the config JSON through getType rather than a cursor; a null or
        // empty answer leaves mBackgroundConfig unset, so the refresh falls back to the bundled
        // drawable.
        String type = mContext.getContentResolver().getType(Uri.parse("content://org.brirevan.themelib.server.current_theme/wallpaper"));
        LogUtil.i(TAG, "背景初始化 config:" + type);
        if (!TextUtils.isEmpty(type)) {
            mBackgroundConfig = JSONUtil.fromJson(type, BackgroundConfig.class);
        }
        refreshBackground();
    }

    public List<OnBackgroundChangeListener> mBackgroundChangeListeners;

    private void initObserver() {
        // The main-looper handler makes onChange, and so every refresh and listener callback, run
        // on the main thread.
        mContext.getContentResolver().registerContentObserver(Uri.parse("content://org.brirevan.themelib.server.current_theme/wallpaper"), true, new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);

                // Only a notification whose URI has a non-empty config parameter replaces the
                // config and refreshes; others are logged and ignored.
                String config = uri.getQueryParameter("config");
                LogUtil.i(TAG, "背景变更 config:" + config);

                if (!TextUtils.isEmpty(config)) {
                    mBackgroundConfig = JSONUtil.fromJson(config, BackgroundConfig.class);
                    refreshBackground();
                }
            }
        });
    }

    private void refreshBackground() {
        if (mBackgroundConfig != null && !TextUtils.isEmpty(mBackgroundConfig.getPicPath())) {
            Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(mBackgroundConfig.getPicPath());
            Bitmap backgroundBitmap = new BackgroundHelper().addBlackOverlayIfNeed(bitmap, mBackgroundConfig.getPicPath());
            // When decoding or the overlay yields null, the previous drawable is kept, so a failed
            // refresh after a good one leaves the old wallpaper in place.
            if (backgroundBitmap != null){
                currentBgDrawable = new BitmapDrawable(mContext.getResources(), backgroundBitmap);
            }
        }
        // The bundled resource is used only while no decoded wallpaper has ever been built.
        if (currentBgDrawable == null){
            currentBgDrawable = mContext.getResources().getDrawable(R.drawable.bg_theme_youth_fragment);
        }
        LogUtil.i(TAG, "refreshBackground:");
        // Every refresh notifies listeners, even if the drawable did not change; each call is
        // caught on its own so one failing listener does not stop the rest. During construction
        // the list is still null.
        if (mBackgroundChangeListeners != null) {
            for (OnBackgroundChangeListener listener : mBackgroundChangeListeners) {
                try {
                    listener.onBackgroundChanged();
                } catch (Exception e) {
                    LogUtil.e(TAG, "背景变更 回调异常", e);
                }
            }
        }
    }

    public Drawable getCurrentBackground() {
        return currentBgDrawable;
    }

    public void registerBgListener(OnBackgroundChangeListener listener) {
        if (mBackgroundChangeListeners == null) {
            mBackgroundChangeListeners = new ArrayList<>();
        }
        // Duplicates are found with equals, so registering a listener twice still gives one
        // callback per refresh.
        if (!mBackgroundChangeListeners.contains(listener)) {
            mBackgroundChangeListeners.add(listener);
        }
    }

    public void unRegisterBgListener(OnBackgroundChangeListener listener) {
        if (mBackgroundChangeListeners != null) {
            mBackgroundChangeListeners.remove(listener);
        }
    }

    public interface OnBackgroundChangeListener {
        void onBackgroundChanged();
    }
}
