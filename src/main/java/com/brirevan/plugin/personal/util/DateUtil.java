/*
 * Works out whether the current wall-clock time lies inside a daily window given as "HH:mm" or
 * "HH:mm:ss" strings, such as the fixed morning peak. Each bound is parsed into hours, minutes and
 * seconds, placed on today's date through Calendar and compared with System.currentTimeMillis.
 * getEffectTimeDuration returns the milliseconds left until the end, or -1 for any failure or when
 * the time is outside the window.
 */
package com.brirevan.plugin.personal.util;

import android.text.TextUtils;

import com.brirevan.log.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final String MORNING_PEAK_START_TIME = "05:50";
    public static final String MORNING_PEAK_END_TIME = "07:30";

    public static final String TAG = "DateUtil";
    /**
     * 年-月-日格式的时间转换
     */
    public static SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * 获取当天 年-月-日格式的时间
     */
    public static String getTodayDate() {
        return simpleFormat.format(new Date());
    }

    /**
     * 判断当前时间是否为早高峰
     */
    public static boolean checkCurrentTimeIsMorningPeak() {
        return isEffectTime(MORNING_PEAK_START_TIME, MORNING_PEAK_END_TIME);
    }

    /**
     * 通过当前时间，判断时间范围是否有效
     */
    public static boolean isEffectTime(String startStr, String endStr) {
        return getEffectTimeDuration(startStr, endStr) != -1;
    }

    /**
     * 获取当前时间距离时间范围结束时间距离多少毫秒
     */
    public static long getEffectTimeDuration(String startStr, String endStr) {
        // Null or empty bounds give -1, so isEffectTime reports false.
        if (TextUtils.isEmpty(startStr) || TextUtils.isEmpty(endStr)) {
            return -1;
        }
        long currentTime = System.currentTimeMillis();

        Long startTime = getTimeInMillis(startStr);
        Long endTime = getTimeInMillis(endStr);

        if (startTime == null || endTime == null) {
            return -1;
        }

        // Both bounds fall on today, so a window that crosses midnight, such as "22:00" to
        // "06:00", never matches.
        boolean isEffect = startTime <= currentTime && endTime >= currentTime;

        LogUtil.d(TAG, "startStr：" + startStr + "，endStr：" + endStr + "，currentTime：" + currentTime + "，startTime：" + startTime + "，endTime：" + endTime);

        if (!isEffect) {
            return -1;
        }

        // Inside the window endTime is at least currentTime. For example, at 06:30 during the
        // morning peak this gives 3,600,000 ms until 07:30.
        long duration = Math.max(endTime - currentTime, -1);
        LogUtil.i(TAG, "duration: " + duration);
        return duration;
    }


    /**
     * 通过时分秒，获取今天对应时间的毫秒时间
     *
     * @param timeStr 时间
     * @return 毫秒时间
     */
    public static Long getTimeInMillis(String timeStr) {
        int[] timeArr = parseTime(timeStr);
        if (timeArr == null) {
            return null;
        }
        // No day offset is applied, so the result is always a time on today's date.
        return getTimeInMillis(timeArr[0], timeArr[1], timeArr[2], 0);
    }

    /**
     * 将时分秒解析成为数组
     */
    public static int[] parseTime(String timeStr) {
        if (timeStr == null) {
            return null;
        }
        int[] result = new int[3];
        String[] split = timeStr.split(":");
        if (split.length < 2) {
            LogUtil.e(TAG, "时间格式不合法：" + timeStr);
            return null;
        }

        // A part that is not an integer, such as "5a", makes Integer.valueOf throw
        // NumberFormatException, and this method does not catch it.
        result[0] = Integer.valueOf(split[0]);
        result[1] = Integer.valueOf(split[1]);
        // 秒的时间不是必须的
        result[2] = split.length > 2 ? Integer.valueOf(split[2]) : 0;
        return result;
    }

    /**
     * 获取毫秒时间，根据时分秒和天数偏移
     *
     * @param hourOfDay 时
     * @param minute    分
     * @param second    秒
     * @param dayOffset 天数偏移
     */
    public static long getTimeInMillis(int hourOfDay, int minute, int second, int dayOffset) {
        long currentTime = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // Milliseconds are set to zero, so two calls with the same arguments on the same day give
        // the same value.
        calendar.set(Calendar.MILLISECOND, 0);
        // 时间偏移
        if (dayOffset != 0) {
            calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
        }
        return calendar.getTimeInMillis();
    }
}
