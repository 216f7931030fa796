package com.brirevan.resource.bean;

/**
 * A calendar date: year, 0-based month and day.
 */
public class DateBean {
    public int year;
    public int month;
    public int day;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Whether this date lies after the other one. */
    public boolean judgeGreaterThanDate(DateBean other) {
        if (year != other.year) {
            return year > other.year;
        }
        if (month != other.month) {
            return month > other.month;
        }
        return day > other.day;
    }

    /**
     * A null other counts as unequal rather than throwing.
     */
    public boolean dateEqual(DateBean other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }
}
