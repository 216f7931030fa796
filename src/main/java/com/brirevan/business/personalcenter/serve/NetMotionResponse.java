/*
 * Carries step-count figures for today and yesterday, a daily goal and yesterday's rank, exposed
 * through plain getters and setters. All four fields are boxed Integer, so each may be null when
 * unset and callers must check before unboxing.
 */
package com.brirevan.business.personalcenter.serve;

public class NetMotionResponse {

    public Integer todaySteps;
    public Integer yestodaySteps;
    public Integer dayGoal;
    public Integer yestodayRank;

    public Integer getDayGoal() {
        return this.dayGoal;
    }

    public Integer getTodaySteps() {
        return this.todaySteps;
    }

    public Integer getYestodayRank() {
        return this.yestodayRank;
    }

    public Integer getYestodaySteps() {
        return this.yestodaySteps;
    }

    public void setDayGoal(Integer dayGoal) {
        this.dayGoal = dayGoal;
    }

    public void setTodaySteps(Integer todaySteps) {
        this.todaySteps = todaySteps;
    }

    public void setYestodayRank(Integer yestodayRank) {
        this.yestodayRank = yestodayRank;
    }

    public void setYestodaySteps(Integer yestodaySteps) {
        this.yestodaySteps = yestodaySteps;
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "NetMotionResponse{" +
                "todaySteps=" + todaySteps +
                ", yestodaySteps=" + yestodaySteps +
                ", dayGoal=" + dayGoal +
                ", yestodayRank=" + yestodayRank +
                '}';
    }
}
