/*
 * Loads the launcher theme configuration from a content provider and serves theme images and
 * colours based on it. The constructor keeps the application context, registers a main-thread
 * content observer on the launcherTheme URI, reads the current config JSON through the provider's
 * getType, and initialises ThemeResourceDecryptUtils. When the provider signals a change, the
 * observer parses the new config from the changed URI's "config" query parameter and calls every
 * registered listener. Drawable getters build a file path under the config's path, decode it with
 * ThemeResourceDecryptUtils.decodeBitmapCompat and convert it with the helper. Colour getters pass
 * config values through LauncherThemeColorUtils.getValidColor, and pass null when no config is
 * loaded.
 */
package com.brirevan.themelib.client;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.brirevan.log.LogUtil;
import com.brirevan.themelib.client.helper.LauncherThemeColorUtils;
import com.brirevan.themelib.client.helper.LauncherThemeHelper;
import com.brirevan.themelib.common.launcherTheme.LauncherThemeConfig;
import com.brirevan.themelib.guard.ThemeResourceDecryptUtils;
import com.brirevan.utils.encode.JSONUtil;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LauncherThemeApiDecrypt {
    public static final String TAG = ThemeClientConstant.CLIENT_TAG + "LauncherThemeApiDecrypt";

    /**
     * Holds the single shared instance; getInstance fills it once and later calls reuse it.
     */
    public static final AtomicReference<LauncherThemeApiDecrypt> INSTANCE = new AtomicReference<>();

    public final Context mContext;

    public final LauncherThemeHelper drawableHelper;

    /**
     * Null until init or the observer parses a non-empty config string; getters read it into a
     * local first, so a change arriving mid-call cannot swap it between the null check and its
     * use.
     */
    public LauncherThemeConfig themeConfig;

    /**
     * Lock-free lazy singleton: if nothing is stored, a new instance is built and installed with
     * compareAndSet; if another thread stored one first, the loop rereads and returns that one
     * instead. The context passed to later calls is ignored once an instance exists.
     */
    public static LauncherThemeApiDecrypt getInstance(Context context) {
        for (;;) {
            LauncherThemeApiDecrypt current = INSTANCE.get();
            if (current != null) {
                return current;
            }
            current = new LauncherThemeApiDecrypt(context);
            if (INSTANCE.compareAndSet(null, current)) {
                return current;
            }
        }
    }

    public LauncherThemeApiDecrypt(Context context) {
        // The application context is kept so the long-lived singleton does not hold on to whatever
        // Activity or Service called getInstance.
        mContext = context.getApplicationContext();
        drawableHelper = new LauncherThemeHelper(mContext);
        initObserver();
        init();
        ThemeResourceDecryptUtils.init(mContext);
    }

    /**
     * Returns the absolute path of filename inside the config directory, or "" when there is no
     * config, the name is empty or the file does not exist. For example, with config path "/t" and
     * an existing "a.png", it returns "/t/a.png". Callers rely on the empty result to fall back to
     * a second file name.
     */
    private String getPngPathByFileName(String filename) {
        if (themeConfig == null || TextUtils.isEmpty(filename)) {
            return "";
        }
        File file = new File(themeConfig.getPath(), filename);
        String path = file.getAbsolutePath();
        if (!isExistsFile(path)) {
            return "";
        }
        return path;
    }

    /**
     * A null or empty provider reply leaves themeConfig null, so drawable getters return null
     * until a change notification brings a config.
     */
    private void init() {
        String configStr = getCurrentConfig();
        LogUtil.i(TAG, "桌面主题初始化 client:" + configStr);
        if (!TextUtils.isEmpty(configStr)) {
            themeConfig = JSONUtil.fromJson(configStr, LauncherThemeConfig.class);
        }
    }

    private void initObserver() {
        // Uses the same URI as getCurrentConfig; passing true also delivers changes for URIs below
        // it.
        final Uri uri = Uri.parse("content://org.brirevan.themelib.server.current_theme/launcherTheme");
        // The Handler on the main looper makes onChange, and so every listener callback, run on
        // the main thread.
        mContext.getContentResolver().registerContentObserver(uri, true, new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                // The new config travels in the notified URI's query rather than being reread from
                // the provider; if it is missing or empty, the previous config stays but listeners
                // are still notified.
                String configStr = uri.getQueryParameter("config");
                LogUtil.i(TAG, "桌面主题变更 config:" + configStr);
                if (!TextUtils.isEmpty(configStr)) {
                    themeConfig = JSONUtil.fromJson(configStr, LauncherThemeConfig.class);
                }

                if (mLauncherThemeChangeListeners != null) {
                    for (LauncherThemeChangeListener listener : mLauncherThemeChangeListeners) {
                        // Each call is wrapped so that one listener throwing does not stop the
                        // rest from being notified.
                        try {
                            listener.onLauncherThemeChange();
                        } catch (Exception e) {
                            LogUtil.e(TAG, "桌面主题变更 回调异常", e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Any exception from building or checking the File is reported as a missing file.
     */
    private boolean isExistsFile(String imgPath) {
        try {
            File f = new File(imgPath);
            return f.exists();
        } catch (Exception e) {
            return false;
        }
    }

    @WorkerThread
    @Nullable
    public Drawable getContactCallIconDrawable() {
        LauncherThemeConfig config = themeConfig;
        if (config != null) {
            // Unlike the getters with a fallback name, this path is not checked for existence;
            // what a missing file yields depends on decodeBitmapCompat and convertDrawableIfNeed.
            File file = new File(config.getPath(), "contact_call.png");
            Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(file.getAbsolutePath());
            return drawableHelper.convertDrawableIfNeed(bitmap);
        }
        return null;
    }

    @WorkerThread
    @Nullable
    public Drawable getContactCallVideoIconDrawable() {
        LauncherThemeConfig config = themeConfig;
        if (config != null) {
            File file = new File(config.getPath(), "contact_call_video.png");
            Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(file.getAbsolutePath());
            return drawableHelper.convertDrawableIfNeed(bitmap);
        }
        return null;
    }

    @WorkerThread
    @Nullable
    public Drawable getContactItemBgDrawable() {
        if (themeConfig == null) {
            return null;
        }
        // The night image is preferred and the plain one is the fallback; if neither exists, an
        // empty path is passed on to decodeBitmapCompat.
        String path = getPngPathByFileName("contact_item_night.png");
        if (TextUtils.isEmpty(path)) {
            path = getPngPathByFileName("contact_item.png");
        }
        Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(path);
        return drawableHelper.convertDrawableIfNeed(bitmap);
    }

    @WorkerThread
    @Nullable
    public Drawable getContactVideoIconDrawable() {
        LauncherThemeConfig config = themeConfig;
        if (config != null) {
            File file = new File(config.getPath(), "contact_video.png");
            Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(file.getAbsolutePath());
            return drawableHelper.convertDrawableIfNeed(bitmap);
        }
        return null;
    }

    /**
     * The provider returns the config JSON through getType instead of a cursor;
     * ContentResolver.getType returns null when no provider answers the URI.
     */
    public String getCurrentConfig() {
        Uri uri = Uri.parse("content://org.brirevan.themelib.server.current_theme/launcherTheme");
        return mContext.getContentResolver().getType(uri);
    }

    @Nullable
    public String getGradeLabelBgColor() {
        LauncherThemeConfig config = themeConfig;
        // The config stores the colour as a string; getValidColor receives null when no config is
        // loaded.
        return LauncherThemeColorUtils.getValidColor(config != null ? config.getGradeLabelBg() : null);
    }

    @WorkerThread
    @Nullable
    public Drawable getManyUnreadDotIconDrawable() {
        LauncherThemeConfig config = themeConfig;
        if (config != null) {
            // The many-unread dot uses its own file and has no fallback to unread_dot.png.
            File file = new File(config.getPath(), "unread_many_dot.png");
            Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(file.getAbsolutePath());
            return drawableHelper.convertDrawableIfNeed(bitmap);
        }
        return null;
    }

    @WorkerThread
    @Nullable
    public Drawable getOsGeniusShowBadgeBgDrawable() {
        LauncherThemeConfig config = themeConfig;
        if (config != null) {
            File file = new File(config.getPath(), "os_geniusshow_badge_bg.png");
            Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(file.getAbsolutePath());
            return drawableHelper.convertDrawableIfNeed(bitmap);
        }
        return null;
    }

    @WorkerThread
    @Nullable
    public Drawable getOsGeniusShowFriendsList() {
        LauncherThemeConfig config = themeConfig;
        if (config != null) {
            File file = new File(config.getPath(), "os_geniusshow_friends_list.png");
            Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(file.getAbsolutePath());
            return drawableHelper.convertDrawableIfNeed(bitmap);
        }
        return null;
    }

    @WorkerThread
    @Nullable
    public Drawable getOsGradeBubble() {
        LauncherThemeConfig config = themeConfig;
        if (config != null) {
            File file = new File(config.getPath(), "os_grade_bubble.png");
            Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(file.getAbsolutePath());
            return drawableHelper.convertDrawableIfNeed(bitmap);
        }
        return null;
    }

    @Nullable
    public String getQchBtnBgColor() {
        LauncherThemeConfig config = themeConfig;
        return LauncherThemeColorUtils.getValidColor(config != null ? config.getBtnBgColor() : null);
    }

    @WorkerThread
    @Nullable
    public Drawable getShowSelfActivityItemBgDrawable() {
        if (themeConfig == null) {
            return null;
        }
        // Shares show_tr_item.png as its first choice with the self-item getters; only the
        // fallback name differs.
        String path = getPngPathByFileName("show_tr_item.png");
        if (TextUtils.isEmpty(path)) {
            path = getPngPathByFileName("show_self_activity_item.png");
        }
        Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(path);
        return drawableHelper.convertDrawableIfNeed(bitmap);
    }

    @WorkerThread
    @Nullable
    public Drawable getShowSelfItemBgDrawable() {
        // Delegates entirely, so this returns the same image as the night getter: show_tr_item.png
        // if present, otherwise show_self_item.png.
        return getShowSelfItemNightBgDrawable();
    }

    @WorkerThread
    @Nullable
    public Drawable getShowSelfItemNightBgDrawable() {
        if (themeConfig == null) {
            return null;
        }
        String path = getPngPathByFileName("show_tr_item.png");
        if (TextUtils.isEmpty(path)) {
            path = getPngPathByFileName("show_self_item.png");
        }
        Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(path);
        return drawableHelper.convertDrawableIfNeed(bitmap);
    }

    @Nullable
    public String getSignBgColor() {
        LauncherThemeConfig config = themeConfig;
        // Reads getSignGg from the config as the sign background colour value.
        return LauncherThemeColorUtils.getValidColor(config != null ? config.getSignGg() : null);
    }

    public String getTextColor() {
        LauncherThemeConfig config = themeConfig;
        return LauncherThemeColorUtils.getValidColor(config != null ? config.getTextColor() : null);
    }

    @WorkerThread
    @Nullable
    public Drawable getUnreadDotIconDrawable() {
        LauncherThemeConfig config = themeConfig;
        if (config != null) {
            File file = new File(config.getPath(), "unread_dot.png");
            Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(file.getAbsolutePath());
            return drawableHelper.convertDrawableIfNeed(bitmap);
        }
        return null;
    }

    @WorkerThread
    @Nullable
    public Drawable getWeichatGroupItemBgDrawable() {
        if (themeConfig == null) {
            return null;
        }
        // Same night-first, plain-second lookup as the contact item; only the file names differ.
        String path = getPngPathByFileName("weichat_group_item_night.png");
        if (TextUtils.isEmpty(path)) {
            path = getPngPathByFileName("weichat_group_item.png");
        }
        Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(path);
        return drawableHelper.convertDrawableIfNeed(bitmap);
    }

    @WorkerThread
    @Nullable
    public Drawable getWeichatSingleItemBgDrawable() {
        if (themeConfig == null) {
            return null;
        }
        // Single-chat items follow the same night-then-plain order as group items.
        String path = getPngPathByFileName("weichat_single_item_night.png");
        if (TextUtils.isEmpty(path)) {
            path = getPngPathByFileName("weichat_single_item.png");
        }
        Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(path);
        return drawableHelper.convertDrawableIfNeed(bitmap);
    }

    /**
     * Created lazily on first registration, so it stays null until then. It is a copy-on-write
     * list, so the main-thread observer iterates a snapshot.
     */
    public List<LauncherThemeChangeListener> mLauncherThemeChangeListeners;

    /**
     * Called on the main thread, after themeConfig has already been replaced by the new config.
     */
    public interface LauncherThemeChangeListener {
        void onLauncherThemeChange();
    }

    /**
     * The list is created on first registration; a listener already present according to equals is
     * not added a second time, so it is notified once per change.
     */
    public void registerBgListener(LauncherThemeChangeListener listener) {
        if (mLauncherThemeChangeListeners == null) {
            mLauncherThemeChangeListeners = new CopyOnWriteArrayList<>();
        }
        if (!mLauncherThemeChangeListeners.contains(listener)) {
            mLauncherThemeChangeListeners.add(listener);
        }
    }

    public void unRegisterBgListener(LauncherThemeChangeListener listener) {
        List<LauncherThemeChangeListener> listeners = mLauncherThemeChangeListeners;
        if (listeners != null) {
            // Does nothing when no listener was ever registered; removing a listener that is not
            // in the list leaves it unchanged.
            listeners.remove(listener);
        }
    }
}
