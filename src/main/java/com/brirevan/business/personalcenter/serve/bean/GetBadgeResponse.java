/*
 * Groups a watchId with the list of BadgeBean medals for it. toString prints the list through each
 * BadgeBean's own toString.
 */
package com.brirevan.business.personalcenter.serve.bean;

import java.util.List;

/**
* Describe : 获取勋章响应参数
*/
public class GetBadgeResponse {

    /**
     * 用户Id
     */
    public String watchId;

    /**
     * 勋章数据
     */
    public List<BadgeBean> medals;

    public GetBadgeResponse() {
    }

    public List<BadgeBean> getMedals() {
        return medals;
    }

    public String getWatchId() {
        return watchId;
    }

    /**
     * Keeps the caller's list reference as is; a null or empty list is stored unchanged.
     */
    public void setMedals(List<BadgeBean> medals) {
        this.medals = medals;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        return "GetBadgeResponse{" +
                "watchId='" + watchId + '\'' +
                ", medals=" + medals +
                '}';
    }
}
