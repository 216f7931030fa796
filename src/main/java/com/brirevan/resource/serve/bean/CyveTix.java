/*
 * Parcelable holder of a watch's state: status id, two ids, description, url and expiry time. Only
 * watchID has a setter; the others change through their public fields or the Parcel constructor.
 */
package com.brirevan.resource.serve.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A watch's current state (status): its icon, text and expiry.
 */
public class CyveTix implements Parcelable {
    public int statusId;
    public String socialId;
    public String watchID;
    public String desc;
    public String url;
    public long expireTime;

    public CyveTix() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, an int, four strings, a
     * long; adding or reordering a field must change both methods together or later values are
     * misread.
     */
    protected CyveTix(Parcel in) {
        statusId = in.readInt();
        socialId = in.readString();
        watchID = in.readString();
        desc = in.readString();
        url = in.readString();
        expireTime = in.readLong();
    }

    public int getStatusId() {
        return statusId;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getWatchID() {
        return watchID;
    }

    public void setWatchID(String watchID) {
        this.watchID = watchID;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusId);
        dest.writeString(socialId);
        dest.writeString(watchID);
        dest.writeString(desc);
        dest.writeString(url);
        dest.writeLong(expireTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a Parcel.
     */
    public static final Creator<CyveTix> CREATOR = new Creator<CyveTix>() {
        @Override
        public CyveTix createFromParcel(Parcel in) {
            return new CyveTix(in);
        }

        @Override
        public CyveTix[] newArray(int size) {
            return new CyveTix[size];
        }
    };

    @Override
    public String toString() {
        // url is left out of the text; the other five fields appear.
        return "CyveTix{statusId=" + statusId + ", socialId='" + socialId + "', watchID='" + watchID + "', desc='"
                + desc + "', expireTime=" + expireTime + '}';
    }
}
