/*
 * Sets and clears extended window flags, either on a live Window through its setFlagsEx method or
 * on the LayoutParams flagsEx field, all reached by name through HiddenApi. Any Throwable is
 * caught and logged as a warning, so callers get no signal when a change fails.
 */
package com.brirevan.ultraframework.util;

import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class WindowFlagUtils {
    public static final String TAG = WindowFlagUtils.class.getSimpleName();

    /**
     * 禁止侧键，盖板关闭时锁屏
     */
    public static final int FLAG_EX_DISABLE_COVER_SLEEP = 0x00000001;

    /**
     * 禁止盖板开关相关功能
     */
    public static final int FLAG_EX_DISABLE_HALL_FLIP = 0x00000002;

    /**
     * 给窗口设置flagEx
     */
    public static void addFlagsEx(final Window window, int flags) {
        try {
            // Flags go in as both arguments here, and as 0 then flags in clearFlagsEx; this is the
            // value-then-mask pairing that Window.setFlags uses.
            HiddenApi.call(window, "setFlagsEx", new Class<?>[]{int.class, int.class}, flags, flags);
        } catch (Throwable tr) {
            Log.w(TAG, "add flag error:" + tr.getMessage());
        }
    }

    /**
     * 清除窗口的flagEx
     */
    public static void clearFlagsEx(Window window, int flags) {
        try {
            HiddenApi.call(window, "setFlagsEx", new Class<?>[]{int.class, int.class}, 0, flags);
        } catch (Throwable tr) {
            Log.w(TAG, "clear flag error:" + tr.getMessage());
        }
    }

    public static void addFlagsEx(WindowManager.LayoutParams attributes, int flags) {
        try {
            // OR keeps the other bits, e.g. flagsEx 0x2 with flags 0x1 becomes 0x3.
            HiddenApi.set(attributes, "flagsEx", (Integer) HiddenApi.get(attributes, "flagsEx") | flags);
        } catch (Throwable tr) {
            Log.w(TAG, "add flag error:" + tr.getMessage());
        }
    }

    public static void clearFlagsEx(WindowManager.LayoutParams attributes, int flags) {
        try {
            // AND with the complement clears only the given bits, e.g. 0x3 with flags 0x1 becomes
            // 0x2.
            HiddenApi.set(attributes, "flagsEx", (Integer) HiddenApi.get(attributes, "flagsEx") & ~flags);
        } catch (Throwable tr) {
            Log.w(TAG, "clear flag error:" + tr.getMessage());
        }
    }
}
