/*
 * Holds the moment id and watch id for a complaint. No constructor is declared, so Java supplies a
 * default one that leaves both fields null.
 */
package com.brirevan.business.personalcenter.serve.bean;

/**
 * Overview: 投诉请求实体类
 */
public class ReportMomentReq {

    /**
     * 动态id
     */
    public String momentId;
    /**
     * 手表id
     */
    public String watchId;

    public String getMomentId() {
        return momentId;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }
}
