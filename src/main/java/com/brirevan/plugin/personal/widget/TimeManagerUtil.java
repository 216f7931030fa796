/*
 * Static helpers for the time-management cards: day distance to a date, four fixed backgrounds and
 * colours, dp-to-pixel conversion and rounding minutes up.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.util.TypedValue;

import com.brirevan.plugin.personal.R;

import java.util.Calendar;

/** 时间管理卡片的计算：纪念日天数、背景、颜色、尺寸 */
public class TimeManagerUtil {
    private static final int[] BACKGROUND = {R.drawable.ic_import_bg_1, R.drawable.ic_import_bg_2,
            R.drawable.ic_import_bg_3, R.drawable.ic_import_bg_4};
    private static final int[] COLORS = {0xFFFF7A45, 0xFF36CFC9, 0xFF597EF7, 0xFFFFC53D};

    /** 距 y-m-d（月从 1 起）的天数：未来为正，已过为负 */
    public static long computeImportDay(long now, int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        Calendar target = Calendar.getInstance();
        // Both calendars are cleared before set, so each sits at midnight; the month argument is
        // 1-based while Calendar's is 0-based.
        target.clear();
        target.set(year, month - 1, day);
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Rounding absorbs a 23- or 25-hour daylight-saving day: today 10 March and target 12
        // March give 2, target 8 March gives -2.
        return Math.round((target.getTimeInMillis() - start.getTimeInMillis()) / 86400000d);
    }

    public static int[] getBackground() {
        return BACKGROUND;
    }

    public static float getDimension(int dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getColorByLayoutIndex(int index) {
        return COLORS[Math.abs(index) % COLORS.length];
    }

    /** 分钟数不足 1 按 1 计，其余向上取整 */
    public static int addOne(float minutes) {
        // Math.ceil then cast: 0.2 gives 1, 2.1 gives 3.
        return (int) Math.ceil(minutes);
    }
}
