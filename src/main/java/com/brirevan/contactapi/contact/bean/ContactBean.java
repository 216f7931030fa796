package com.brirevan.contactapi.contact.bean;

/**
 * A contact of the watch: a watch friend with its watch id, friend id and open id.
 */
public class ContactBean {

    /**
     * Fields are plain and public; any of them is null when the provider row holds no value.
     */
    public String friendWatchId;
    public String friendId;
    public String name;
    public String photoPath;
    public String openId;

    public String getFriendWatchId() {
        return friendWatchId;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getName() {
        return name;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public String toString() {
        // Prints every field, name and open id included, so logging a contact logs them.
        return "ContactBean{friendWatchId=" + friendWatchId + ", friendId=" + friendId + ", name=" + name
                + ", photoPath=" + photoPath + ", openId=" + openId + "}";
    }
}
