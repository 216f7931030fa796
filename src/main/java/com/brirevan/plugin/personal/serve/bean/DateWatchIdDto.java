/*
 * Holds a date string and a watch ID as a mutable pair; the constructor sets both and the setters
 * replace either.
 */
package com.brirevan.plugin.personal.serve.bean;

/**
 * Description : 日期与watchId数据model
 *
 */
public class DateWatchIdDto {
    public String date;
    public String watchId;

    public DateWatchIdDto(String date, String watchId) {
        this.date = date;
        this.watchId = watchId;
    }

    public String getDate() {
        return date;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }
}
