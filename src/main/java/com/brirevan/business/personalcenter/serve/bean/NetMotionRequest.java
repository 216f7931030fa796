/*
 * Bundles a watch's motion upload: its id, a list of MultiStageSportLog entries, a record time, a
 * step total and an energy flag. Every field is boxed or a reference, so any of them may be null.
 */
package com.brirevan.business.personalcenter.serve.bean;

import java.util.List;

/**
* Describe : 手表运动数据上传请求参数
*/
public class NetMotionRequest {

    public String watchId;

    public List<MultiStageSportLog> sportLogs;

    public Long recordTime;

    public Integer totalSteps;

    /**
     * 增加能量标志位
     */
    public Integer addEnergyFlag;

    /**
     * Fills four fields; addEnergyFlag stays null unless setAddEnergyFlag is called afterwards.
     */
    public NetMotionRequest(String watchId, List<MultiStageSportLog> sportLogs, Long recordTime,
            Integer totalSteps) {
        this.watchId = watchId;
        this.sportLogs = sportLogs;
        this.recordTime = recordTime;
        this.totalSteps = totalSteps;
    }

    public NetMotionRequest() {
    }

    /**
     * The getters return boxed values, and unboxing a null into int or long throws
     * NullPointerException.
     */
    public Integer getAddEnergyFlag() {
        return addEnergyFlag;
    }

    public Long getRecordTime() {
        return recordTime;
    }

    public List<MultiStageSportLog> getSportLogs() {
        return sportLogs;
    }

    public Integer getTotalSteps() {
        return totalSteps;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setAddEnergyFlag(Integer addEnergyFlag) {
        this.addEnergyFlag = addEnergyFlag;
    }

    public void setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * Stores the list reference itself, so adding to that list later changes this request.
     */
    public void setSportLogs(List<MultiStageSportLog> sportLogs) {
        this.sportLogs = sportLogs;
    }

    public void setTotalSteps(Integer totalSteps) {
        this.totalSteps = totalSteps;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }
}
