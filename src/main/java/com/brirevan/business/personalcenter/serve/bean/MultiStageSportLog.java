/*
 * Pairs a Long t with an Integer s as one log entry; NetMotionRequest collects these entries in a
 * list.
 */
package com.brirevan.business.personalcenter.serve.bean;

/**
* Describe : 运动日志实体
*/
public class MultiStageSportLog {

    /**
     * 时间戳
     */
    public Long t;

    /**
     * 对应的运动步数
     */
    public Integer s;

    public MultiStageSportLog() {
    }

    /**
     * Both fields are boxed, so a null passed in is kept. Unboxing getT or getS into a primitive
     * then throws NullPointerException.
     */
    public MultiStageSportLog(Long t, Integer s) {
        this.t = t;
        this.s = s;
    }

    public Integer getS() {
        return s;
    }

    public Long getT() {
        return t;
    }

    public void setS(Integer s) {
        this.s = s;
    }

    public void setT(Long t) {
        this.t = t;
    }

    @Override
    public String toString() {
        return "MultiStageSportLog{" +
                "t=" + t +
                ", s=" + s +
                '}';
    }
}
