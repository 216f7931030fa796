/*
 * Plain data holder for one switch record of a watch: a row id, the watch id, the switch number,
 * its status and an app package. Each value is a public field that also has a matching getter and
 * setter.
 */
package com.brirevan.business.personalcenter.server.bean;

/**
 * 点赞资料信息
 *
 */
public class LikeSwitchResp {

    /**
     * id
     */
    public Integer id;

    /**
     * 卡id
     */
    public String watchId;

    /**
     * 特效开关-编号
     */
    public Integer switchId;

    /**
     * 状态（0：关闭，1：打开）
     */
    public Integer switchStatus;

    /**
     * app包名
     */
    public String appPackage;

    public String getAppPackage() {
        return appPackage;
    }

    public Integer getId() {
        return id;
    }

    public Integer getSwitchId() {
        return switchId;
    }

    /**
     * This is a boxed Integer, so it is null when the field was never set. Per the field comment,
     * 0 means off and 1 means on, and unboxing a null into an int throws.
     */
    public Integer getSwitchStatus() {
        return switchStatus;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSwitchId(Integer switchId) {
        this.switchId = switchId;
    }

    public void setSwitchStatus(Integer switchStatus) {
        this.switchStatus = switchStatus;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        // The two string fields are wrapped in single quotes, so a null watch id prints as
        // watchId='null'.
        return "LikeSwitchResp{" +
                "id=" + id +
                ", watchId='" + watchId + '\'' +
                ", switchId=" + switchId +
                ", switchStatus=" + switchStatus +
                ", appPackage='" + appPackage + '\'' +
                '}';
    }
}
