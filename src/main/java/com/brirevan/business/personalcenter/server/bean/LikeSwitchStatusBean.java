/*
 * Holds one watch's like-effect switches, the element type of the list returned by
 * getPersonalLikeSwitchStatus: the watch id plus the watch, app and union flags.
 */
package com.brirevan.business.personalcenter.server.bean;

/**
 * 卡的点赞开关
 *
 */
public class LikeSwitchStatusBean {

    /** 手表号码*/
    public String watchId;

    /** 手表点赞开关*/
    public boolean watchSwitch;

    /** app点赞开关*/
    public boolean appSwitch;

    /** unionSwitch*/
    public boolean unionSwitch;

    public String getWatchId() {
        return watchId;
    }

    public boolean isAppSwitch() {
        return appSwitch;
    }

    public boolean isUnionSwitch() {
        return unionSwitch;
    }

    /**
     * The flags are primitive booleans, so a flag that was never set reads as false rather than
     * null, unlike the Integer status in LikeSwitchResp.
     */
    public boolean isWatchSwitch() {
        return watchSwitch;
    }

    public void setAppSwitch(boolean appSwitch) {
        this.appSwitch = appSwitch;
    }

    public void setUnionSwitch(boolean unionSwitch) {
        this.unionSwitch = unionSwitch;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    public void setWatchSwitch(boolean watchSwitch) {
        this.watchSwitch = watchSwitch;
    }

    @Override
    public String toString() {
        return "LikeSwitchStatusBean{" +
                "watchId='" + watchId + '\'' +
                ", watchSwitch=" + watchSwitch +
                ", appSwitch=" + appSwitch +
                ", unionSwitch=" + unionSwitch +
                '}';
    }
}
