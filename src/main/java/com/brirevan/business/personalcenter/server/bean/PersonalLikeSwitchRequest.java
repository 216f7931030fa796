/*
 * Request body that pairs a watch id with the list of effect-switch numbers to ask about.
 */
package com.brirevan.business.personalcenter.server.bean;

import java.util.List;

/**
 * 请求参数接口
 *
 */

public class PersonalLikeSwitchRequest {

    /**
     * 手表id
     */
    public String watchId;

    /**
     * 特效开关类型
     */
    public List<Integer> switchIds;



    public List<Integer> getSwitchIds() {
        return switchIds;
    }
    public String getWatchId() {
        return watchId;
    }
    public void setSwitchIds(
            List<Integer> switchIds) {
        // Stores the caller's list reference as it is, so later changes to that list show up in
        // this request.
        this.switchIds = switchIds;
    }
    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }
    @Override
    public String toString() {
        return "PersonalLikeSwitchRequest{" +
                "watchId='" + watchId + '\'' +
                ", switchIds=" + switchIds +
                '}';
    }
}
