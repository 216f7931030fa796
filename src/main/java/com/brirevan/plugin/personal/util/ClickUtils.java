/*
 * Debounces taps by comparing the current time with the time of the previous call. The three click
 * checks share lastClickTime, so a call to any one of them restarts the window for the others.
 * Long presses keep their own lastLongClickTime.
 */
package com.brirevan.plugin.personal.util;

/**
 * 防快速处理点击事件
 */

public class ClickUtils {

    public static long lastClickTime;
    public static long lastLongClickTime;
    public static final int MIN_CLICK_DELAY_TIME = 600;
    public static final int MEDIUM_CLICK_DELAY_TIME = 1000;
    public static final int MIN_CLICK_DELAY_TIME_SHORT = 400;
    public static final int CLICK_LONG_DURATION = 2000;

    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // For example, a call 500 ms after the previous one counts as fast here because it is
        // under 600, but not in isFastClickShort, where the limit is 400.
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The time is stored even when the click counts as fast, so taps that keep coming 500 ms
        // apart stay blocked.
        lastClickTime = curClickTime;
        return flag;
    }

    public static boolean isFastClickMedium() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MEDIUM_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public static boolean isFastClickShort() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME_SHORT) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 长按事件防抖动
     */
    public static boolean isFastLongClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastLongClickTime) < CLICK_LONG_DURATION) {
            flag = true;
        }
        lastLongClickTime = curClickTime;
        return flag;
    }
}
