package com.brirevan.plugin.personal.module.todo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TodoTimeUtil {

    /**
     * 左右卡片的时间展示,卡片时间展示方式为：（1） 如果是今年，则显示方式为 03.09 22:22；
     * （2） 如果不是今年，则显示方式为 2017.03.09 22:22；
     *
     * @param startTime 时间戳
     */
    public static String dealTodoTime(long startTime) {
        if (startTime <= 0) {
            return "";
        }
        // 今年
        int nowYear;
        // 获取当前时间
        Calendar calendar = Calendar.getInstance();
        nowYear = calendar.get(Calendar.YEAR);

        // The same Calendar is reused: the current year is read first, then the Calendar is moved
        // to startTime, so the order of these reads matters.
        calendar.setTimeInMillis(startTime);
        int year = calendar.get(Calendar.YEAR);
        SimpleDateFormat s = new SimpleDateFormat();
        if (nowYear == year) {
            s.applyPattern("MM.dd HH:mm");
        } else {
            s.applyPattern("yyyy.MM.dd HH:mm");
        }
        return s.format(new Date(startTime));
    }

    /**
     * widget 中时序轴的时间： 今年今天 15:30 今年不是今天 9月29日 15:30 不是今年 2019年10月21日 15:30 用24小时制
     *
     * @param startTime 时间戳
     */
    public static String dealTodoWidgetTime(long startTime) {
        if (startTime <= 0) {
            return "";
        }
        // 今年、今月、今天
        int nowYear, nowMonth, nowDay;

        // 获取当前时间
        Calendar calendar = Calendar.getInstance();
        nowYear = calendar.get(Calendar.YEAR);
        nowMonth = calendar.get(Calendar.MONTH);
        nowDay = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(startTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat s = new SimpleDateFormat();
        // All three fields must match for today, because a day of month recurs every month and a
        // month recurs every year.
        if (nowYear == year && nowMonth == month && nowDay == day) {
            s.applyPattern("HH:mm");
        } else if (nowYear == year) {
            s.applyPattern("M月d日 HH:mm");
        } else {
            s.applyPattern("yyyy年M月d日 HH:mm");
        }

        return s.format(new Date(startTime));
    }
}
