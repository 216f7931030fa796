/*
 * Holds six Integer fields. Five getters turn a missing value into the int -1, while getMedalId
 * returns the raw Integer, null included.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;

/**
 * Title : 气泡
 *
 */
public class RespBubble implements Serializable {
    public Integer like;
    public Integer medal;
    public Integer medalId;
    public Integer intergal;
    public Integer sport;
    public Integer biu;

    /**
     * Returning int means null never reaches callers: biu null gives -1, and biu 4 gives 4. A
     * stored -1 and an unset field therefore read the same.
     */
    public int getBiu() {
        return null == biu ? -1 : biu;
    }

    public int getIntergal() {
        return null == intergal ? -1 : intergal;
    }

    public int getLike() {
        return null == like ? -1 : like;
    }

    public int getMedal() {
        return null == medal ? -1 : medal;
    }

    /**
     * Unlike the other getters this one keeps null, so unboxing its result into an int throws
     * NullPointerException when medalId is unset.
     */
    public Integer getMedalId() {
        return medalId;
    }

    public int getSport() {
        return null == sport ? -1 : sport;
    }

    public void setBiu(Integer biu) {
        this.biu = biu;
    }

    public void setIntergal(Integer intergal) {
        this.intergal = intergal;
    }

    public void setLike(Integer like) {
        this.like = like;
    }

    public void setMedal(Integer medal) {
        this.medal = medal;
    }

    public void setMedalId(Integer medalId) {
        this.medalId = medalId;
    }

    public void setSport(Integer sport) {
        this.sport = sport;
    }

    @Override
    public String toString() {
        return "RespBubble{" +
                "like=" + like +
                ", medal=" + medal +
                ", medalId=" + medalId +
                ", intergal=" + intergal +
                ", sport=" + sport +
                ", biu=" + biu +
                '}';
    }
}
