/*
 * Carries one points change: score, level, watch id, a time value, experience gaps, a change type
 * code and a rule name, with getters, setters and toString. The numeric fields are primitives, so
 * any that are unset read 0, while watchId and scoreRuleName stay null.
 */
package com.brirevan.plugin.personal.bean;

public class IntegralChangeBean {

    public int score;

    public int level;

    public String watchId;

    /**
     * A primitive long, unlike GradeInfo's boxed Integer dates; this class does not fix its unit.
     */
    public long timeScond;

    public int nextExpGap;

    /**
     * A plain int code; no values are defined or checked here, so any int is accepted.
     */
    public int changeType;

    public int levelExpGap;

    public String scoreRuleName;

    public int getChangeType() {
        return changeType;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelExpGap() {
        return levelExpGap;
    }

    public int getNextExpGap() {
        return nextExpGap;
    }

    public int getScore() {
        return score;
    }

    public String getScoreRuleName() {
        return scoreRuleName;
    }

    public long getTimeScond() {
        return timeScond;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelExpGap(int levelExpGap) {
        this.levelExpGap = levelExpGap;
    }

    public void setNextExpGap(int nextExpGap) {
        this.nextExpGap = nextExpGap;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreRuleName(String scoreRuleName) {
        this.scoreRuleName = scoreRuleName;
    }

    public void setTimeScond(long timeScond) {
        this.timeScond = timeScond;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        // The log text is labelled IntegralChangePush rather than with the class name, so log
        // searches must use that label.
        return "IntegralChangePush{" +
                "score=" + score +
                ", level=" + level +
                ", watchId='" + watchId + '\'' +
                ", timeScond=" + timeScond +
                ", nextExpGap=" + nextExpGap +
                ", changeType=" + changeType +
                ", levelExpGap=" + levelExpGap +
                ", scoreRuleName='" + scoreRuleName + '\'' +
                '}';
    }
}
