/*
 * Parcelable input for decrypting a resource, named by directory, file name and the source file's
 * MD5, with an optional descriptor, buffer and save mode. The constructor takes only the
 * directory. setFileInfo supplies name and MD5 together and sets resType to 1, and only after that
 * can isValid pass. Fields are written and read back in one fixed positional order.
 */
package com.brirevan.resguard.bean.in;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * description ： 类描述 ：SDK接口层输入资源解密信息BEAN
 */
public class DeResInBean implements Parcelable {
    public static final Creator<DeResInBean> CREATOR = new Creator<DeResInBean>() {

        @Override
        public DeResInBean createFromParcel(Parcel in) {
            return new DeResInBean(in);
        }

        @Override
        public DeResInBean[] newArray(int size) {
            return new DeResInBean[size];
        }
    };
    /**
     * PFD: ParcelFileDescriptor
     */
    public ParcelFileDescriptor pfd;
    /**
     * 源文件存储的路径
     */
    public String srcFileDir;
    /**
     * 源文件的名字
     */
    public String srcFileName;
    public byte[] buffer;

    public int resType;
    /**
     * 源文件的MD5值
     */
    public String md5Value;

    /**
     * 加解密时保存加解密文件的方式，默认为 0
     */
    public int saveType = 0;

    public DeResInBean(String srcFileDir) {
        this.srcFileDir = srcFileDir;
    }

    public void setFileInfo(String srcFileName, String md5Value) {
        // resType 1 marks that file info was given; without this call it stays 0.
        resType = 1;
        this.srcFileName = srcFileName;
        this.md5Value = md5Value;
    }

    public String getSrcFileDir() {
        return srcFileDir;
    }

    public String getSrcFileName() {
        return srcFileName;
    }

    @Override
    public String toString() {
        return "DeResInBean{" +
                "resType=" + resType +
                ", srcFileDir='" + srcFileDir + '\'' +
                ", srcFileName='" + srcFileName + '\'' +
                ", pfd=" + pfd +
                ", buffer=" + Arrays.toString(buffer) +
                ", md5Value='" + md5Value + '\'' +
                ", saveType=" + saveType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is resType, srcFileName, pfd, buffer, md5Value, srcFileDir, saveType. Unlike
        // DePreResInBean, md5Value comes before srcFileDir and there is no version, so the two
        // layouts cannot read each other's parcels.
        dest.writeInt(resType);
        dest.writeString(srcFileName);
        dest.writeParcelable(pfd, flags);
        dest.writeByteArray(buffer);
        dest.writeString(md5Value);
        dest.writeString(srcFileDir);
        dest.writeInt(saveType);
    }

    /**
     * 是否不需要读写磁盘<br>
     * 默认直接读写磁盘
     *
     * @return true - 不需要读写磁盘
     */
    public boolean isDirect() {
        // Returns false here, so the disk read/write path is used.
        return false;
    }

    public int getSaveType() {
        return saveType;
    }

    /**
     * Reads in the same order writeToParcel wrote; reordering only one side corrupts every field
     * after it.
     */
    public DeResInBean(Parcel in) {
        resType = in.readInt();
        srcFileName = in.readString();
        pfd = in.readParcelable(ParcelFileDescriptor.class.getClassLoader());
        buffer = in.createByteArray();
        md5Value = in.readString();
        srcFileDir = in.readString();
        saveType = in.readInt();
    }

    public int getResType() {
        return resType;
    }

    public String getMd5Value() {
        return md5Value;
    }

    public void setSrcFileDir(String srcFileDir) {
        this.srcFileDir = srcFileDir;
    }

    public ParcelFileDescriptor getPfd() {
        return pfd;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public boolean isValid() {
        // All three of directory, name and MD5 must be non-empty, for example a bean whose
        // setFileInfo got an empty MD5 fails; pfd and buffer are not checked.
        return !TextUtils.isEmpty(srcFileDir) && !TextUtils.isEmpty(srcFileName) && !TextUtils.isEmpty(md5Value);
    }
}
