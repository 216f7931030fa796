/*
 * Year, month and day WheelPickers kept consistent by onWheelChanged, which every wheel's listener
 * calls: it cuts the month and day lists to the selected year and month and to maxDate, then
 * reports the date to the outer listener. setMaxDate and setDate work through the wheels' index
 * clamping.
 */
package com.brirevan.resource.widget.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brirevan.resource.widget.WheelPicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month (1-based) and day wheels; dates after the max date are not offered.
 */
public class DatePicker extends LinearLayout {
    public static final int MIN_YEAR = 1900;

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    public final WheelPicker<Integer> yearPicker;
    public final WheelPicker<Integer> monthPicker;
    public final WheelPicker<Integer> dayPicker;
    public long maxDate = Long.MAX_VALUE;
    public OnDateSelectedListener dateSelectedListener;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = addWheel(context);
        monthPicker = addWheel(context);
        dayPicker = addWheel(context);
        // Runs before the wheel listeners are attached, so the first lists are built silently and
        // the wheels start at 1 January of the current year.
        setMaxDate(System.currentTimeMillis());
        WheelPicker.OnWheelChangeListener<Integer> listener = (data, position) -> onWheelChanged();
        yearPicker.setOnWheelChangeListener(listener);
        monthPicker.setOnWheelChangeListener(listener);
        dayPicker.setOnWheelChangeListener(listener);
    }

    private WheelPicker<Integer> addWheel(Context context) {
        WheelPicker<Integer> wheel = new WheelPicker<>(context, null, 0);
        addView(wheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return wheel;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxDate);
        // Keeps the chosen year when the wheel has one; a year beyond the new max is clamped, e.g.
        // 2030 with max year 2024 selects 2024.
        int year = yearPicker.getSelectedItem() == null ? max.get(Calendar.YEAR) : yearPicker.getSelectedItem();
        yearPicker.setDataList(range(MIN_YEAR, max.get(Calendar.YEAR)));
        yearPicker.setSelectedItemPosition(year - MIN_YEAR, false);
        onWheelChanged();
    }

    /** Shows the date, month 1-based, limited to the max date. */
    public void setDate(int year, int month, int day, boolean smoothScroll) {
        // Order matters: the year change rebuilds the month list and the month change the day list
        // before the next wheel is set, so setDate(y, 2, 31) for a non-leap year lands on the
        // 28th.
        yearPicker.setSelectedItemPosition(year - MIN_YEAR, smoothScroll);
        monthPicker.setSelectedItemPosition(month - 1, smoothScroll);
        dayPicker.setSelectedItemPosition(day - 1, smoothScroll);
    }

    /** Keeps the month and day lists to the selected year and month and the max date. */
    private void onWheelChanged() {
        if (yearPicker.getSelectedItem() == null) {
            return;
        }
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxDate);
        int year = yearPicker.getSelectedItem();
        int lastMonth = year == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12;
        // Replaced only when the length changes, which keeps the month; when replaced the old
        // index is clamped, so December falls to May if the max date is in May.
        if (monthPicker.getDataList().size() != lastMonth) {
            monthPicker.setDataList(range(1, lastMonth));
        }
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, monthPicker.getSelectedItem() - 1, 1);
        int lastDay = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // In the max year and month, days stop at the max date's day instead of the month length,
        // which is e.g. 29 for February 2024.
        if (year == max.get(Calendar.YEAR) && monthPicker.getSelectedItem() == max.get(Calendar.MONTH) + 1) {
            lastDay = max.get(Calendar.DAY_OF_MONTH);
        }
        if (dayPicker.getDataList().size() != lastDay) {
            dayPicker.setDataList(range(1, lastDay));
        }
        // setDataList notifies the month and day wheels, which call back into this method, so one
        // change can report the date more than once.
        if (dateSelectedListener != null && dayPicker.getSelectedItem() != null) {
            dateSelectedListener.onDateSelected(year, monthPicker.getSelectedItem(), dayPicker.getSelectedItem());
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    /** The selected date, formatted. */
    public String getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getSelectedItem(), monthPicker.getSelectedItem() - 1, dayPicker.getSelectedItem());
        return DateFormat.getDateInstance().format(calendar.getTime());
    }

    /** The selected date in millis, as read back through the given format. */
    public long getTimeMillis(DateFormat format) {
        try {
            // The given format must parse the default-locale DateFormat text that getDate
            // produces; on a ParseException the result is 0.
            return format.parse(getDate()).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
