/*
 * Holds the two values a focus card shows: the total time as ready-to-display text and the count
 * of friends surpassed, each with a plain getter and setter.
 */
package com.brirevan.plugin.personal.module.timemaster;

public class FocusData {

    public String totalTime;

    public int surpassFriend;

    public int getSurpassFriend() {
        return surpassFriend;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setSurpassFriend(int surpassFriend) {
        this.surpassFriend = surpassFriend;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }
}
