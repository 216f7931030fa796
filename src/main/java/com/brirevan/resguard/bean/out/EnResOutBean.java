/*
 * Result of an encryption: the directory, file name and MD5 of the encrypted file, all as strings,
 * passed between processes as a Parcelable. The three strings are written and read back in the
 * same fixed order, so a change to one side must be made on the other too.
 */
package com.brirevan.resguard.bean.out;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description ： 类描述 ：加密操作的回调BEAN，
 */
public class EnResOutBean implements Parcelable {

    /**
     * Factory the Parcel framework uses to rebuild instances through the Parcel constructor.
     */
    public static final Creator<EnResOutBean> CREATOR = new Creator<EnResOutBean>() {

        @Override
        public EnResOutBean createFromParcel(Parcel in) {
            return new EnResOutBean(in);
        }

        @Override
        public EnResOutBean[] newArray(int size) {
            return new EnResOutBean[size];
        }
    };

    /**
     * 加密文件的路径
     */
    public String fileDir;
    /**
     * 加密文件的名字
     */
    public String fileName;
    /**
     * 加解密文件的MD5
     */
    public String md5;


    public EnResOutBean(String fileDir, String fileName, String md5) {
        this.fileDir = fileDir;
        this.fileName = fileName;
        this.md5 = md5;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMd5() {
        return md5;
    }

    @Override
    public String toString() {
        return "EnResOutBean{" +
                "fileDir='" + fileDir + '\'' +
                ", fileName='" + fileName + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order fileDir, fileName, md5 must match the Parcel constructor, since all three are
        // strings and a swap would go unnoticed.
        dest.writeString(fileDir);
        dest.writeString(fileName);
        dest.writeString(md5);
    }
    /**
     * Reads the strings in write order; any field written as null comes back null.
     */
    public EnResOutBean(Parcel in) {
        fileDir = in.readString();
        fileName = in.readString();
        md5 = in.readString();
    }
}
