/*
 * Holds a watch's level and points state: level, score, experience gaps to this and the next
 * level, exchange cost and counts, last sign-in and exchange dates, and a timestamp. All of it is
 * stored as boxed values, so any field can stay null when absent. The class only stores and
 * returns values; it computes nothing and keeps no link between fields. toString prints every
 * field for logging.
 */
package com.brirevan.plugin.personal.bean;

/**
 * description 积分消息对象类
 */
public class GradeInfo {

    /**
     * Only setId or a direct field write sets this; neither constructor touches it.
     */
    public Integer id;
    /**
     * 手表id
     */
    public String watchId;
    /**
     * 等级
     */
    public Integer level;
    /**
     * 积分
     */
    public Integer score;
    /**
     * 升级经验差值
     */
    public Integer levelGap;
    /**
     * 下一个等级的升级差值
     */
    public Integer nextLevelGap;
    /**
     * 积分兑换经验花费积分
     */
    public Integer costScore;
    /**
     * 经验
     */
    public Integer getExp;
    /**
     * 最近签到时间
     */
    public Integer lastSignDate;
    /**
     * 最近兑换经验时间
     */
    public Integer lastExchangeDate;
    /**
     * 已兑换积分数量
     */
    public Integer scoreForExpNum;
    /**
     * 剩余可兑换积分数量
     */
    public Integer restScoreOfExpNum;

    /**
     * 时间戳
     */
    public Long timeStamp;

    /**
     * Leaves every field null, to be filled through the setters or the public fields.
     */
    public GradeInfo() {
    }

    public Integer getCostScore() {
        return costScore;
    }

    public Integer getGetExp() {
        return getExp;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLastExchangeDate() {
        return lastExchangeDate;
    }

    public Integer getLastSignDate() {
        return lastSignDate;
    }

    public Integer getLevel() {
        return level;
    }

    /**
     * Returned boxed, exactly as stored, so a caller doing arithmetic with the gap must check for
     * null before unboxing.
     */
    public Integer getLevelGap() {
        return levelGap;
    }

    public Integer getNextLevelGap() {
        return nextLevelGap;
    }

    public Integer getRestScoreOfExpNum() {
        return restScoreOfExpNum;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getScoreForExpNum() {
        return scoreForExpNum;
    }

    /**
     * A boxed Long; unboxing it to long while it is unset throws NullPointerException.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setCostScore(Integer costScore) {
        this.costScore = costScore;
    }

    public void setGetExp(Integer getExp) {
        this.getExp = getExp;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastExchangeDate(Integer lastExchangeDate) {
        this.lastExchangeDate = lastExchangeDate;
    }

    public void setLastSignDate(Integer lastSignDate) {
        this.lastSignDate = lastSignDate;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLevelGap(Integer levelGap) {
        this.levelGap = levelGap;
    }

    public void setNextLevelGap(Integer nextLevelGap) {
        this.nextLevelGap = nextLevelGap;
    }

    public void setRestScoreOfExpNum(Integer restScoreOfExpNum) {
        this.restScoreOfExpNum = restScoreOfExpNum;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * scoreForExpNum and restScoreOfExpNum are set independently; nothing here keeps their sum or
     * any relation between them consistent.
     */
    public void setScoreForExpNum(Integer scoreForExpNum) {
        this.scoreForExpNum = scoreForExpNum;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as null instead of throwing, so a partly filled
        // object can be logged safely.
        return "GradeInfo{" +
                "id=" + id +
                ", watchId='" + watchId + '\'' +
                ", level=" + level +
                ", score=" + score +
                ", levelGap=" + levelGap +
                ", nextLevelGap=" + nextLevelGap +
                ", costScore=" + costScore +
                ", getExp=" + getExp +
                ", lastSignDate=" + lastSignDate +
                ", lastExchangeDate=" + lastExchangeDate +
                ", scoreForExpNum=" + scoreForExpNum +
                ", restScoreOfExpNum=" + restScoreOfExpNum +
                ", timeStamp=" + timeStamp +
                '}';
    }

    /**
     * Sets all eleven arguments in the order given but leaves id and watchId null; those come only
     * from setId, setWatchId or direct field writes. Each argument is stored as passed, with no
     * null or range check, so a null level stays null.
     */
    public GradeInfo(Integer level, Integer score, Integer levelGap, Integer nextLevelGap, Integer costScore, Integer getExp, Integer lastSignDate, Integer lastExchangeDate, Integer scoreForExpNum, Integer restScoreOfExpNum, Long timeStamp) {
        this.level = level;
        this.score = score;
        this.levelGap = levelGap;
        this.nextLevelGap = nextLevelGap;
        this.costScore = costScore;
        this.getExp = getExp;
        this.lastSignDate = lastSignDate;
        this.lastExchangeDate = lastExchangeDate;
        this.scoreForExpNum = scoreForExpNum;
        this.restScoreOfExpNum = restScoreOfExpNum;
        this.timeStamp = timeStamp;
    }
}
