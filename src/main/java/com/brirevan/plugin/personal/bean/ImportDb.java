/*
 * Holds one record row: an id, a title, a date split into year, month and day, a background value,
 * a timestamp and a sort index. It also serves as its own Comparator, ordering records by
 * sortIndex from highest to lowest. compare reads only its two arguments, never the instance it is
 * called on.
 */
package com.brirevan.plugin.personal.bean;

import java.util.Comparator;

/**
 * description 记录数据库bean
 */
public class ImportDb implements Comparator<ImportDb> {

    /**
     * Boxed, so it is null until set; the other numeric fields are primitives and default to 0.
     */
    public Integer id;
    /**
     * 记录title
     */
    public String title;
    /**
     * 年
     */
    public int year;
    /**
     * 月
     */
    public int month;
    /**
     * 日
     */
    public int day;
    /**
     * 背景
     */
    public int background;
    /**
     * 时间戳
     */
    public long timeStamp;
    /**
     * The only field compare reads; title, date and timestamp play no part in ordering.
     */
    public int sortIndex;

    public int getBackground() {
        return background;
    }

    public int getDay() {
        return day;
    }

    public Integer getId() {
        return id;
    }

    public int getMonth() {
        return month;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public int getYear() {
        return year;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "ImportDb{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", background=" + background +
                ", timeStamp=" + timeStamp +
                ", sortIndex=" + sortIndex +
                '}';
    }

    @Override
    public int compare(ImportDb lhs, ImportDb rhs) {
        int sortIndexLhs = lhs.getSortIndex();
        int sortIndexRhs = rhs.getSortIndex();
        // The sign of the difference picks the result, inverted so that larger indices come first.
        // For example, lhs 5 and rhs 2 give 3, so compare returns -1 and lhs sorts ahead.
        int sortIndexSub = sortIndexLhs - sortIndexRhs;
        if (sortIndexSub == 0){
            return 0;
        }
        return sortIndexSub > 0 ? -1 : 1;
    }
}
