/*
 * Holds the current launcher theme config, read from the theme provider as JSON through getType,
 * and turns it into paths of themed images and color strings checked by LauncherThemeColorUtils. A
 * content observer replaces the config when a provider notification carries a config parameter,
 * then calls every registered listener so views can reload. Plain icon getters join a fixed file
 * name to the theme directory without checking the file, while item background getters try a night
 * image, then a day image, and return an empty string when neither exists. Until a config is
 * parsed, each path getter returns null and each color getter passes null to the color helper.
 */
package com.brirevan.themelib.client;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brirevan.log.LogUtil;
import com.brirevan.themelib.client.helper.LauncherThemeColorUtils;
import com.brirevan.themelib.common.launcherTheme.LauncherThemeConfig;
import com.brirevan.themelib.guard.ThemeResourceDecryptUtils;
import com.brirevan.utils.encode.JSONUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 桌面主题开发包
 */

@Deprecated
public class LauncherThemeApi {
    public static final String TAG = ThemeClientConstant.CLIENT_TAG + "LauncherThemeApi";
    public final Context mContext;
    public LauncherThemeConfig themeConfig;

    /**
     * Published with compareAndSet in getInstance; a thread that loses the race discards its own
     * instance and returns the published one.
     */
    public static final AtomicReference<LauncherThemeApi> INSTANCE = new AtomicReference<>();

    public LauncherThemeApi(Context context) {
        this.mContext = context.getApplicationContext();
        initObserver();
        init();
        ThemeResourceDecryptUtils.init(mContext);
    }

    @SuppressWarnings("all")
    public static LauncherThemeApi getInstance(Context context) {
        for (; ; ) {
            LauncherThemeApi instance = INSTANCE.get();
            if (instance != null) {
                return instance;
            }

            instance = new LauncherThemeApi(context);
            if (INSTANCE.compareAndSet(null, instance)) {
                return instance;
            }
        }
    }

    /**
     * Returns the absolute path of the named file in the theme directory only when it exists, and
     * "" otherwise, including when no config is loaded or the name is empty; the fallback getters
     * test for empty to move on to their second name.
     */
    private String getPngPathByFileName(String name) {
        if (themeConfig == null || TextUtils.isEmpty(name)) return "";
        File file = new File(themeConfig.getPath(), name);
        String path = file.getAbsolutePath();
        return isExistsFile(path) ? path : "";
    }

    private void init() {
        // A null or empty answer leaves themeConfig null, which every getter treats as no theme.
        String config = getCurrentConfig();
        LogUtil.i(TAG, "桌面主题初始化 client:" + config);
        if (!TextUtils.isEmpty(config)) {
            themeConfig = JSONUtil.fromJson(config, LauncherThemeConfig.class);
        }
    }

    public interface LauncherThemeChangeListener {
        void onLauncherThemeChange();
    }
    public List<LauncherThemeChangeListener> mLauncherThemeChangeListeners;

    private void initObserver() {
        // Callbacks run on the main thread; listeners are notified on every notification, even
        // when the URI has no config and themeConfig keeps its previous value, and each call is
        // caught separately.
        mContext.getContentResolver().registerContentObserver(Uri.parse("content://org.brirevan.themelib.server.current_theme/launcherTheme"), true, new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                String config = uri.getQueryParameter("config");
                LogUtil.i(TAG, "桌面主题变更 config:" + config);
                if (!TextUtils.isEmpty(config)) {
                    themeConfig = JSONUtil.fromJson(config, LauncherThemeConfig.class);
                }
                if (mLauncherThemeChangeListeners != null) {
                    for (LauncherThemeChangeListener listener : mLauncherThemeChangeListeners) {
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
     * Any exception from building the File or calling exists, such as for a null path, is reported
     * as false.
     */
    private boolean isExistsFile(String path) {
        try {
            File file = new File(path);
            return file.exists();
        } catch (Exception ignore) {
        }
        return false;
    }

    public String getContactCallIconPath() {
        // The path is built without an existence check, so it may point to a missing file.
        return null != themeConfig ? new File(themeConfig.getPath(), "contact_call.png").getAbsolutePath() : null;
    }

    /**
     * 视频通话按钮图片
     */
    public String getContactCallVideoIconPath() {
        return null != themeConfig ? new File(themeConfig.getPath(), "contact_call_video.png").getAbsolutePath() : null;
    }

    /**
     * Example: with only contact_item.png present, the night lookup gives "" and the second lookup
     * returns the day file's path; with neither file, the result is "".
     */
    public String getContactItemBgPath() {
        if (themeConfig == null) return null;
        String filename = "contact_item_night.png";
        String filePath = getPngPathByFileName(filename);
        if (TextUtils.isEmpty(filePath)) {
            filePath = getPngPathByFileName("contact_item.png");
        }
        return filePath;
    }

    /**
     * 微聊视频按钮图片
     */
    public String getContactVideoIconPath() {
        return null != themeConfig ? new File(themeConfig.getPath(), "contact_video.png").getAbsolutePath() : null;
    }

    public String getCurrentConfig() {
        return mContext.getContentResolver().getType(Uri.parse("content://org.brirevan.themelib.server.current_theme/launcherTheme"));
    }

    public String getGradeLabelBgColor() {
        // With no theme loaded the helper receives null, and its handling of null decides the
        // returned color.
        return LauncherThemeColorUtils.getValidColor(null != themeConfig ? themeConfig.getGradeLabelBg() : null);
    }

    public String getManyUnreadDotIconPath() {
        return null != themeConfig ? new File(themeConfig.getPath(), "unread_many_dot.png").getAbsolutePath() : null;
    }

    public String getOsGeniusShowBadgeBg() {
        return null != themeConfig ? new File(themeConfig.getPath(), "os_geniusshow_badge_bg.png").getAbsolutePath() : null;
    }

    public String getOsGeniusShowFriendsList() {
        return null != themeConfig ? new File(themeConfig.getPath(), "os_geniusshow_friends_list.png").getAbsolutePath() : null;
    }

    /**
     * 成绩标签气泡背景图
     */
    public String getOsGradeBubble() {
        return null != themeConfig ? new File(themeConfig.getPath(), "os_grade_bubble.png").getAbsolutePath() : null;
    }

    public String getQchBtnBgColor() {
        return LauncherThemeColorUtils.getValidColor(null != themeConfig ? themeConfig.getBtnBgColor() : null);
    }

    /**
     * The shared show_tr_item.png takes priority here and in getShowSelfItemNightBgPath, so both
     * return the same image when it exists.
     */
    public String getShowSelfActivityItemBgPath() {
        if (themeConfig == null) return null;
        String filename = "show_tr_item.png";
        String filePath = getPngPathByFileName(filename);
        if (TextUtils.isEmpty(filePath)) {
            filePath = getPngPathByFileName("show_self_activity_item.png");
        }
        return filePath;
    }

    public String getShowSelfItemBgPath() {
        // Day and night requests return the same path, because this delegates to the night lookup.
        return getShowSelfItemNightBgPath();
    }

    public String getShowSelfItemNightBgPath() {
        if (themeConfig == null) return null;
        String filename = "show_tr_item.png";
        String filePath = getPngPathByFileName(filename);
        if (TextUtils.isEmpty(filePath)) {
            filePath = getPngPathByFileName("show_self_item.png");
        }
        return filePath;
    }

    public String getSignBgColor() {
        return LauncherThemeColorUtils.getValidColor(null != themeConfig ? themeConfig.getSignGg() : null);
    }

    public String getTextColor() {
        return LauncherThemeColorUtils.getValidColor(null != themeConfig ? themeConfig.getTextColor() : null);
    }

    public String getUnreadDotIconPath() {
        return null != themeConfig ? new File(themeConfig.getPath(), "unread_dot.png").getAbsolutePath() : null;
    }

    public String getWeichatGroupItemBgPath() {
        if (themeConfig == null) return null;
        String filename = "weichat_group_item_night.png";
        String filePath = getPngPathByFileName(filename);
        if (TextUtils.isEmpty(filePath)) {
            filePath = getPngPathByFileName("weichat_group_item.png");
        }
        return filePath;
    }

    public String getWeichatSingleItemBgPath() {
        if (themeConfig == null) return null;
        String filename = "weichat_single_item_night.png";
        String filePath = getPngPathByFileName(filename);
        if (TextUtils.isEmpty(filePath)) {
            filePath = getPngPathByFileName("weichat_single_item.png");
        }
        return filePath;
    }

    /**
     * Listeners go into a lazily created list and are compared with equals, so adding one twice
     * has no effect; they are called from the observer on the main thread.
     */
    public void registerBgListener(LauncherThemeChangeListener listener) {
        if (mLauncherThemeChangeListeners == null) {
            mLauncherThemeChangeListeners = new ArrayList<>();
        }
        if (!mLauncherThemeChangeListeners.contains(listener)) {
            mLauncherThemeChangeListeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added, or removing before any registration, does nothing.
     */
    public void unRegisterBgListener(LauncherThemeChangeListener listener) {
        if (mLauncherThemeChangeListeners != null) {
            mLauncherThemeChangeListeners.remove(listener);
        }
    }
}
