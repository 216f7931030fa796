/*
 * Parcelable head-frame dress: writeToParcel writes the class-name tag, then headId, sourcePath,
 * movementType and carouseNum, and both readers must take the fields in that order. The Parcel
 * constructor serves RemoteDress.CREATOR, which has already read the tag, while readFromParcel
 * starts at the tag and skips it.
 */
package com.brirevan.personalitydress.aidl;

import android.os.Parcel;

/**
 * 个性装扮头像框: sourcePath is the theme app's folder holding the frame files.
 */
public class RemoteHead extends RemoteDress {

    public String headId;

    public String sourcePath;

    public int movementType;

    public int carouseNum;

    public RemoteHead() {
    }

    /**
     * Starts after the class-name tag, as CREATOR leaves the parcel.
     */
    public RemoteHead(Parcel in) {
        // Must stay public with one Parcel parameter, because CREATOR finds it with
        // getConstructor(Parcel.class), which sees only public constructors.
        headId = in.readString();
        sourcePath = in.readString();
        movementType = in.readInt();
        carouseNum = in.readInt();
    }

    @Override
    public void readFromParcel(Parcel in) {
        in.readString();
        headId = in.readString();
        sourcePath = in.readString();
        movementType = in.readInt();
        carouseNum = in.readInt();
    }

    public String getHeadId() {
        return headId;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public int getMovementType() {
        return movementType;
    }

    public int getCarouseNum() {
        return carouseNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This name is what CREATOR loads with Class.forName, so moving or renaming the class
        // changes the wire format.
        dest.writeString(RemoteHead.class.getName());
        dest.writeString(headId);
        dest.writeString(sourcePath);
        dest.writeInt(movementType);
        dest.writeInt(carouseNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "RemoteHead{headId='" + headId + "', sourcePath='" + sourcePath + "', movementType="
                + movementType + ", carouseNum=" + carouseNum + '}';
    }
}
