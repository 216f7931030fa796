/*
 * Records one randomly granted score along with its timestamp and a noon flag. The constructor
 * sets all three together, and the getters read them back.
 */
package com.brirevan.plugin.personal.bean;

/**
 * description:随机产生积分
 */
public class RandomScoreBean {

    public boolean isNoon;

    public int score;//所得积分
    public long timeStamp;//时间戳

    /**
     * Parameters arrive in timestamp, noon, score order, which differs from the field order, so
     * callers must pass them in exactly that sequence.
     */
    public RandomScoreBean(long timeStamp, boolean isNoon, int score) {
        this.timeStamp = timeStamp;
        this.score = score;
        this.isNoon = isNoon;
    }

    public int getScore() {
        return score;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isNoon() {
        return isNoon;
    }

    public void setNoon(boolean noon) {
        isNoon = noon;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "RandomScoreBean{" +
                "timeStamp=" + timeStamp +
                ", isNoon=" + isNoon +
                ", score=" + score +
                '}';
    }
}
