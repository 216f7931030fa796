/*
 * Plain request body for the background-change call, which IPrerogativeHttp.changeBg posts as its
 * request body; its fields are public and also have getters and setters.
 */
package com.brirevan.business.personalcenter.serve.bean.prerogative;

/**
 * 更换背景数据请求
 */
public class ChangeBgReq {
    /*限免id*/
    public String prerogativeId;
    /*手表id*/
    public String watchId;

    /**
     * Unlabelled like the others; nothing here gives it a default, so it stays null unless set.
     */
    public String prerogativeEmotion;

    public String getPrerogativeEmotion() {
        return prerogativeEmotion;
    }

    public String getPrerogativeId() {
        return prerogativeId;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setPrerogativeEmotion(String prerogativeEmotion) {
        this.prerogativeEmotion = prerogativeEmotion;
    }

    public void setPrerogativeId(String prerogativeId) {
        this.prerogativeId = prerogativeId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }
}
