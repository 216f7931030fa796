/*
 * Holds one friend entry (a name, an id and a custom icon string) as public fields, with getters,
 * setters and a toString that quotes each string.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;

/**
 * Title : 相同的公共好友
 *
 */
public class HavePublicFriends implements Serializable {
    public String friendName;
    public String friendId;
    public String customIcon;

    public String getCustomIcon() {
        return customIcon;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setCustomIcon(String customIcon) {
        this.customIcon = customIcon;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    /**
     * No equals or hashCode is declared, so two entries with the same friendId stay distinct in
     * sets and list lookups; only identity counts.
     */
    @Override
    public String toString() {
        return "HavePublicFriends{" +
                "friendName='" + friendName + '\'' +
                ", friendId='" + friendId + '\'' +
                ", customIcon='" + customIcon + '\'' +
                '}';
    }
}
