/*
 * Request body for setLikes: the user's watch id, a social id, a status id, a second watch id
 * named exwatchId, and an integer action. Each field is public and has a plain getter and setter.
 * No field is checked or defaulted, so an unset int stays 0 and an unset string stays null.
 */
package com.brirevan.state.net.param;

public class LikeParam {

    public String watchId;
    public String socialId;
    public int statusId;
    public String exwatchId;
    public int action;

    public int getAction() {
        return action;
    }

    public String getExwatchId() {
        return exwatchId;
    }

    public String getSocialId() {
        return socialId;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setExwatchId(String exwatchId) {
        this.exwatchId = exwatchId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }
}
