/*
 * Body sent both to change one like switch and to query the privacy switch list. It carries the
 * watch id, the switch number and the new status, where 0 turns the switch off and 1 turns it on.
 */
package com.brirevan.business.personalcenter.server.bean;

/**
 * 修改点赞状态参数实体
 *
 */

public class UpdateLikeBean {

    /**
     * 手表id
     */
    public String watchId;

    /**
     * 状态（0：关闭，1：打开）
     */
    public Integer switchStatus;

    /**
     * 开关类型
     */
    public Integer switchId;


    public Integer getSwitchId() {
        return switchId;
    }

    public Integer getSwitchStatus() {
        return switchStatus;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setSwitchId(Integer switchId) {
        this.switchId = switchId;
    }

    public void setSwitchStatus(Integer switchStatus) {
        // Nothing checks the value, so any Integer, including null or values other than 0 and 1,
        // is stored as given.
        this.switchStatus = switchStatus;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        return "UpdateLikeBean{" +
                "watchId='" + watchId + '\'' +
                ", switchId=" + switchId +
                ", switchStatus=" + switchStatus +
                '}';
    }
}
