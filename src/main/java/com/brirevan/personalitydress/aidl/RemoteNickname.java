/*
 * Parcelable nickname-background dress: writeToParcel writes the class-name tag, then nicknameId
 * and sourcePath. The Parcel constructor reads from after the tag for RemoteDress.CREATOR, while
 * readFromParcel skips the tag first.
 */
package com.brirevan.personalitydress.aidl;

import android.os.Parcel;

/**
 * 个性装扮昵称背景: sourcePath is the theme app's folder holding bg_nickname.png.
 */
public class RemoteNickname extends RemoteDress {

    public String nicknameId;

    public String sourcePath;

    public RemoteNickname() {
    }

    /**
     * Starts after the class-name tag, as CREATOR leaves the parcel.
     */
    public RemoteNickname(Parcel in) {
        // Stays public with one Parcel parameter for CREATOR's getConstructor lookup; reads follow
        // the order used by writeToParcel.
        nicknameId = in.readString();
        sourcePath = in.readString();
    }

    @Override
    public void readFromParcel(Parcel in) {
        in.readString();
        nicknameId = in.readString();
        sourcePath = in.readString();
    }

    public String getNicknameId() {
        return nicknameId;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The tag is the name CREATOR passes to Class.forName.
        dest.writeString(RemoteNickname.class.getName());
        dest.writeString(nicknameId);
        dest.writeString(sourcePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "RemoteNickname{nicknameId='" + nicknameId + "', sourcePath='" + sourcePath + "'}";
    }
}
