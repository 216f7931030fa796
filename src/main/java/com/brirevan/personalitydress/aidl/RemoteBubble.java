/*
 * Carries one chat bubble's display settings as public fields and moves them across an Android
 * Parcel. writeToParcel writes the class name and then the fields in a fixed order. readFromParcel
 * reads and discards that name, then reads the fields back in the same order. The Parcel
 * constructor instead begins reading at bubbleId.
 */
package com.brirevan.personalitydress.aidl;

import android.os.Parcel;

/**
 * 功能：个性装扮-对话气泡资源信息bean
 */

public class RemoteBubble extends RemoteDress {

    /**
     * First value after the class name in the parcel layout.
     */
    public String bubbleId;

    /**
     * 静态资源
     */
    public String sourcePath;

    /**
     * 文字颜色
     */
    public String textColor;

    /**
     * 声纹停止颜色
     */
    public String waveStopColor;

    /**
     * 声纹开始颜色
     */
    public String waveStartColor;

    /**
     * 动态展示效果
     */
    public int movementType;

    /**
     * 轮播图张数
     */
    public int carouseNum;

    /**
     * 动态资源地址
     */
    public String dynamicSourcePath;

    public String getBubbleId() {
        return bubbleId;
    }

    public int getCarouseNum() {
        return carouseNum;
    }

    public String getDynamicResourcePath() {
        return dynamicSourcePath;
    }

    public int getMovementType() {
        return movementType;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getWaveStartColor() {
        return waveStartColor;
    }

    public String getWaveStopColor() {
        return waveStopColor;
    }

    /**
     * Reads must match writeToParcel exactly: five strings, two ints, then one string. A change in
     * order would put values into the wrong fields without any error.
     */
    @Override
    public void readFromParcel(Parcel in) {
        // skip the class name written first by writeToParcel
        in.readString();
        this.bubbleId = in.readString();
        this.sourcePath = in.readString();
        this.textColor = in.readString();
        this.waveStopColor = in.readString();
        this.waveStartColor = in.readString();
        // These two ints sit between strings, so both reading paths must call readInt at exactly
        // these positions.
        this.movementType = in.readInt();
        this.carouseNum = in.readInt();
        this.dynamicSourcePath = in.readString();
    }

    public void setBubbleId(String bubbleId) {
        this.bubbleId = bubbleId;
    }

    public void setCarouseNum(int carouseNum) {
        this.carouseNum = carouseNum;
    }

    /**
     * Stores into dynamicSourcePath, which is the last value written to and read from the parcel.
     */
    public void setDynamicResourcePath(String dynamicSourcePath) {
        this.dynamicSourcePath = dynamicSourcePath;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setWaveStartColor(String waveStartColor) {
        this.waveStartColor = waveStartColor;
    }

    public void setWaveStopColor(String waveStopColor) {
        this.waveStopColor = waveStopColor;
    }

    @Override
    public String toString() {
        return "RemoteBubble{" +
                "bubbleId='" + bubbleId + '\'' +
                ", sourcePath='" + sourcePath + '\'' +
                ", textColor='" + textColor + '\'' +
                ", waveStopColor='" + waveStopColor + '\'' +
                ", waveStartColor='" + waveStartColor + '\'' +
                ", movementType=" + movementType +
                ", carouseNum=" + carouseNum +
                ", dynamicResourceUrl='" + dynamicSourcePath + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means no special contents such as file descriptors, since every field is a string
        // or an int.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The class name goes ahead of the fields. readFromParcel discards it, and the Parcel
        // constructor expects it already consumed.
        dest.writeString(RemoteBubble.class.getName());
        dest.writeString(bubbleId);
        dest.writeString(sourcePath);
        dest.writeString(textColor);
        dest.writeString(waveStopColor);
        dest.writeString(waveStartColor);
        dest.writeInt(movementType);
        dest.writeInt(carouseNum);
        dest.writeString(dynamicSourcePath);
    }

    public RemoteBubble() {
    }

    /**
     * Starts reading at bubbleId, so the parcel must already be past the leading class name.
     * Otherwise every field would shift by one string.
     */
    public RemoteBubble(Parcel in) {
        this.bubbleId = in.readString();
        this.sourcePath = in.readString();
        this.textColor = in.readString();
        this.waveStopColor = in.readString();
        this.waveStartColor = in.readString();
        this.movementType = in.readInt();
        this.carouseNum = in.readInt();
        this.dynamicSourcePath = in.readString();
    }


}
