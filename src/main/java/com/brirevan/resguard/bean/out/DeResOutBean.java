/*
 * Result sent back after decryption: the original file's path and name plus a
 * ParcelFileDescriptor, passed between processes as a Parcelable. Unlike the input beans it has
 * setters for all three fields. They are written and read in the order sourcePath, fileName, pfd,
 * and both sides must keep that order.
 */
package com.brirevan.resguard.bean.out;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/**
 * description ： 类描述 ：解密操作的回调BEAN
 */
public class DeResOutBean implements Parcelable {

    /**
     * Factory the Parcel framework uses to rebuild instances through the Parcel constructor.
     */
    public static final Creator<DeResOutBean> CREATOR = new Creator<DeResOutBean>() {

        @Override
        public DeResOutBean createFromParcel(Parcel in) {
            return new DeResOutBean(in);
        }

        @Override
        public DeResOutBean[] newArray(int size) {
            return new DeResOutBean[size];
        }
    };

    /**
     * 原始文件的路径
     */
    public String sourcePath;
    /**
     * 原始文件的名字
     */
    public String fileName;
    public ParcelFileDescriptor pfd;

    public DeResOutBean(String sourcePath, String fileName, ParcelFileDescriptor pfd) {
        this.sourcePath = sourcePath;
        this.fileName = fileName;
        this.pfd = pfd;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    @Override
    public String toString() {
        return "DeResOutBean{" +
                "sourcePath='" + sourcePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", pfd=" + pfd +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position matters: the Parcel constructor reads sourcePath, fileName, pfd in this same
        // order.
        dest.writeString(sourcePath);
        dest.writeString(fileName);
        // A null pfd is written as null and comes back as null; otherwise the descriptor's class
        // name is stored so readParcelable can recreate it.
        dest.writeParcelable(pfd, flags);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public ParcelFileDescriptor getPfd() {
        return pfd;
    }

    public void setPfd(ParcelFileDescriptor pfd) {
        this.pfd = pfd;
    }

    /**
     * Reads the descriptor with ParcelFileDescriptor's class loader so readParcelable can resolve
     * the class name written with it.
     */
    public DeResOutBean(Parcel in) {
        sourcePath = in.readString();
        fileName = in.readString();
        pfd = in.readParcelable(ParcelFileDescriptor.class.getClassLoader());
    }
}
