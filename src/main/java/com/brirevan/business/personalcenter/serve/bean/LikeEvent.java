/*
 * Carries an increment of likes together with the watchId it applies to, set in one step by its
 * only constructor.
 */
package com.brirevan.business.personalcenter.serve.bean;

/**
* Describe :Like 相关的事件
*/
public class LikeEvent {
    /**
     * 需要增加的点赞数
     */
    public int increaseLikeNum;
    /**
     * 需要增加的点赞好友id
     */
    public String watchId;


    /**
     * The sole constructor needs both values; there is no no-argument constructor, so new
     * LikeEvent() does not compile.
     */
    public LikeEvent(int increaseLikeNum, String watchId) {
        this.increaseLikeNum = increaseLikeNum;
        this.watchId = watchId;
    }

    public int getIncreaseLikeNum() {
        return increaseLikeNum;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setIncreaseLikeNum(int increaseLikeNum) {
        this.increaseLikeNum = increaseLikeNum;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    /**
     * Unlike the other beans, watchId is printed here without quotes.
     */
    @Override
    public String toString() {
        return "LikeEvent{" +
                "increaseLikeNum=" + increaseLikeNum +
                ", watchId=" + watchId +
                '}';
    }
}
