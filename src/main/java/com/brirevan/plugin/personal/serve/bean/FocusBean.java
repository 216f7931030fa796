/*
 * Holds three integer focus statistics for the 静心 module. Fields are accessed through public
 * fields or matching getters and setters, and toString prints all three.
 */
package com.brirevan.plugin.personal.serve.bean;

/**
 * Description :静心模块
 *
 */
public class FocusBean {
    /**
     * totalTime : 关注总时长
     * avgTime : 平均关注时长
     * surpassFriend : 超越好友
     */


    public int totalTime;
    public int avgTime;
    public int surpassFriend;


    public int getAvgTime() {
        return avgTime;
    }

    public int getSurpassFriend() {
        return surpassFriend;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setAvgTime(int avgTime) {
        this.avgTime = avgTime;
    }

    public void setSurpassFriend(int surpassFriend) {
        this.surpassFriend = surpassFriend;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public String toString() {
        // The output uses the field names, for example FocusBean{totalTime=120, avgTime=30,
        // surpassFriend=5}.
        return "FocusBean{" +
                "totalTime=" + totalTime +
                ", avgTime=" + avgTime +
                ", surpassFriend=" + surpassFriend +
                '}';
    }
}
