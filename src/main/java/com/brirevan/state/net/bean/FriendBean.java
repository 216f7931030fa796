/*
 * Holds one friend entry (a watch id, a display name and an icon), as returned by
 * getFriendsLikeMe; the fields are public and each accessor only reads or writes one of them.
 */
package com.brirevan.state.net.bean;

public class FriendBean {
    public String watchId;
    public String name;
    public String icon;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "FriendBean{" +
                "watchId='" + watchId + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
