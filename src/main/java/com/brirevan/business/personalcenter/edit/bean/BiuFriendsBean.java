/*
 * Carries an id, a numeric result code, an error message and three lists of ids and positions,
 * exposed as public fields with matching getters and setters and nothing else.
 */
package com.brirevan.business.personalcenter.edit.bean;

import java.util.List;

public class BiuFriendsBean {

    public String watchId;
    public String errorToast;
    /**
     * Defaults to 0 when never set; nothing in this class checks its value.
     */
    public int resultCode;
    /**
     * The setters store and the getters return the list references themselves, so changes made
     * through a getter's result are seen by this object.
     */
    public List<String> friendWatchIds;
    public List<String> errorWatchIds;
    public List<Integer> friendPosition;

    public String getErrorToast() {
        return errorToast;
    }

    public List<String> getErrorWatchIds() {
        return errorWatchIds;
    }

    public List<Integer> getFriendPosition() {
        return friendPosition;
    }

    public List<String> getFriendWatchIds() {
        return friendWatchIds;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setErrorToast(String errorToast) {
        this.errorToast = errorToast;
    }

    public void setErrorWatchIds(List<String> errorWatchIds) {
        this.errorWatchIds = errorWatchIds;
    }

    public void setFriendPosition(List<Integer> friendPosition) {
        this.friendPosition = friendPosition;
    }

    public void setFriendWatchIds(List<String> friendWatchIds) {
        this.friendWatchIds = friendWatchIds;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    /**
     * Null lists print as the word null, and the two strings are wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "BiuFriendsBean{" +
                "watchId='" + watchId + '\'' +
                ", friendWatchIds=" + friendWatchIds +
                ", errorWatchIds=" + errorWatchIds +
                ", friendPosition=" + friendPosition +
                ", errorToast='" + errorToast + '\'' +
                ", resultCode=" + resultCode +
                '}';
    }
}
