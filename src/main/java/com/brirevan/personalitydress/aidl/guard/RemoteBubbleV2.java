/*
 * Parcelable description of a V2 chat bubble: writeToParcel writes the class-name tag and then
 * nine fields, ending with a list of DeResOutBean entries. The Parcel constructor, used by
 * RemoteDressV2.CREATOR after it has read the tag, and readFromParcel, which skips the tag itself,
 * both go through read. The field order therefore lives in two places, read and writeToParcel,
 * which must change together.
 */
package com.brirevan.personalitydress.aidl.guard;

import android.os.Parcel;

import com.brirevan.resguard.bean.out.DeResOutBean;

import java.util.ArrayList;

/**
 * 个性装扮-对话气泡 (V2): the fields of RemoteBubble, with the files handed over as descriptors;
 * an entry whose sourcePath equals sourcePath is a static file, any other a dynamic one.
 */
public class RemoteBubbleV2 extends RemoteDressV2 {

    public String bubbleId;

    public String sourcePath;

    public String textColor;

    public String waveStopColor;

    public String waveStartColor;

    public int movementType;

    public int carouseNum;

    public String dynamicSourcePath;

    public ArrayList resOutBeanList;

    public RemoteBubbleV2() {
    }

    /**
     * Starts after the class-name tag, as CREATOR leaves the parcel.
     */
    public RemoteBubbleV2(Parcel in) {
        // Must stay public with one Parcel parameter, since CREATOR finds it through
        // getConstructor(Parcel.class).
        read(in);
    }

    @Override
    public void readFromParcel(Parcel in) {
        in.readString();
        read(in);
    }

    private void read(Parcel in) {
        bubbleId = in.readString();
        sourcePath = in.readString();
        textColor = in.readString();
        waveStopColor = in.readString();
        waveStartColor = in.readString();
        movementType = in.readInt();
        carouseNum = in.readInt();
        dynamicSourcePath = in.readString();
        // DeResOutBean's class loader is used so that list entries of that class can be rebuilt.
        resOutBeanList = in.readArrayList(DeResOutBean.class.getClassLoader());
    }

    public String getBubbleId() {
        return bubbleId;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getWaveStopColor() {
        return waveStopColor;
    }

    public String getWaveStartColor() {
        return waveStartColor;
    }

    public int getMovementType() {
        return movementType;
    }

    public int getCarouseNum() {
        return carouseNum;
    }

    public String getDynamicResourcePath() {
        return dynamicSourcePath;
    }

    /**
     * The list is stored raw, so this cast is unchecked: an entry of another type shows up only as
     * a ClassCastException where it is used.
     */
    public ArrayList<DeResOutBean> getResOutBeanList() {
        return resOutBeanList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fully qualified class name is the tag CREATOR loads, so moving or renaming the class
        // changes what a receiver must have.
        dest.writeString(RemoteBubbleV2.class.getName());
        dest.writeString(bubbleId);
        dest.writeString(sourcePath);
        dest.writeString(textColor);
        dest.writeString(waveStopColor);
        dest.writeString(waveStartColor);
        dest.writeInt(movementType);
        dest.writeInt(carouseNum);
        dest.writeString(dynamicSourcePath);
        dest.writeList(resOutBeanList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "RemoteBubbleV2{bubbleId='" + bubbleId + "', sourcePath='" + sourcePath
                + "', movementType=" + movementType + ", carouseNum=" + carouseNum
                + ", dynamicSourcePath='" + dynamicSourcePath + "', resOutBeanList=" + resOutBeanList + '}';
    }
}
