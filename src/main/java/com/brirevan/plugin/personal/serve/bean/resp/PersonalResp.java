/*
 * Holds a signature text for a watchId together with a likes count, as public fields with getters,
 * setters and a toString.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;

/**
 * Title : 个性签名
 *
 */
public class PersonalResp implements Serializable {
    public String watchId;
    public String signature;
    /**
     * likes is a boxed Integer, so an unset count stays null rather than 0, and unboxing it
     * directly throws NullPointerException.
     */
    public Integer likes;

    public Integer getLikes() {
        return likes;
    }

    public String getSignature() {
        return signature;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        return "PersonalResp{" +
                "watchId='" + watchId + '\'' +
                ", signature='" + signature + '\'' +
                ", likes=" + likes +
                '}';
    }

}
