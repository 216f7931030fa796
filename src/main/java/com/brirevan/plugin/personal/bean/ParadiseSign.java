/*
 * Groups a start time and an end time with a list of AwardPro score and probability pairs. Each is
 * a plain field with a getter and a setter.
 */
package com.brirevan.plugin.personal.bean;

import java.util.List;

public class ParadiseSign {
    public Integer startTime;//开始时间
    public Integer endTime;//结束时间
    /**
     * The setter stores and the getter returns the same list reference, so changes made through
     * getAwardPro show up in this object; the list may also be null.
     */
    public List<AwardPro> awardPro;

    public List<AwardPro> getAwardPro() {
        return awardPro;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public void setAwardPro(List<AwardPro> awardPro) {
        this.awardPro = awardPro;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "ParadiseSign{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", awardPro=" + awardPro +
                '}';
    }
}
