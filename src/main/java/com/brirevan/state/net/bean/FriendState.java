/*
 * Holds one friend's status entry, as found in the lists of the map that getFriendState returns:
 * an integer social status, the friend's id and name, a watch id, a description, an icon and a
 * URL. The fields are public, and each accessor reads or writes only its own field.
 */
package com.brirevan.state.net.bean;

public class FriendState {
    public int socialStatus;
    public String friendId;
    /**
     * Capitalised, unlike the other fields; getWatchId and setWatchId read and write it.
     */
    public String WatchId;
    public String friendName;
    /**
     * Has a getter but no setter, so it is written only through the public field.
     */
    public String desc;
    public String icon;
    public String url;


    public String getDesc() {
        return desc;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getIcon() {
        return icon;
    }

    public int getSocialStatus() {
        return socialStatus;
    }

    public String getUrl() {
        return url;
    }

    public String getWatchId() {
        return WatchId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSocialStatus(int socialStatus) {
        this.socialStatus = socialStatus;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWatchId(String watchId) {
        // No this prefix is needed here because the field WatchId and the parameter watchId differ
        // in case.
        WatchId = watchId;
    }

    @Override
    public String toString() {
        // Int fields print bare and string fields in single quotes, so a null string prints as
        // 'null'.
        return "FriendState{" +
                "socialStatus=" + socialStatus +
                ", friendId='" + friendId + '\'' +
                ", WatchId='" + WatchId + '\'' +
                ", friendName='" + friendName + '\'' +
                ", desc='" + desc + '\'' +
                ", icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
