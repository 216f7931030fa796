/*
 * Carries what is needed to decrypt a pre-stored resource across Android processes as a
 * Parcelable: the source file's directory and name, an optional file descriptor and byte buffer, a
 * resource version and a save mode. Callers build it with a directory and version, then name the
 * file through setSrcFileName, which also sets resType to 1. writeToParcel and the Parcel
 * constructor must list the fields in the same order, because Parcel values are read back only by
 * position.
 */
package com.brirevan.resguard.bean.in;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * description ： 类描述 ：DE 预加密文件输入 BEAN
 */
public class DePreResInBean implements Parcelable {

    /**
     * Factory the Parcel framework uses to rebuild instances; it hands the Parcel straight to the
     * Parcel constructor.
     */
    public static final Creator<DePreResInBean> CREATOR = new Creator<DePreResInBean>() {

        @Override
        public DePreResInBean createFromParcel(Parcel in) {
            return new DePreResInBean(in);
        }

        @Override
        public DePreResInBean[] newArray(int size) {
            return new DePreResInBean[size];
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
     * 资源版本号
     */
    public int version= 0;

    /**
     * 加解密时保存加解密文件的方式，默认为 0
     */
    public int saveType = 0;

    public void setSrcFileName(String srcFileName) {
        // Naming a file moves resType from its default 0 to 1, so a bean built only by the
        // constructor keeps resType 0.
        resType = 1;
        this.srcFileName = srcFileName;
    }

    public String getSrcFileName() {
        return srcFileName;
    }

    public int getVersion() {
        return version;
    }

    public DePreResInBean(String srcFileDir, int version) {
        this.srcFileDir = srcFileDir;
        this.version = version;
    }

    @Override
    public String toString() {
        return "DePreResInBean{" + "resType=" + resType + ", srcFileDir='" + srcFileDir + '\''
                + ", srcFileName='" + srcFileName + '\'' + ", pfd=" + pfd + ", buffer=" + Arrays
                .toString(buffer) + ", version=" + version + ", saveType=" + saveType + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is resType, srcFileName, pfd, buffer, srcFileDir, version, saveType; the
        // Parcel constructor reads in exactly this order, so adding or moving a field means
        // changing both.
        dest.writeInt(resType);
        dest.writeString(srcFileName);
        dest.writeParcelable(pfd, flags);
        dest.writeByteArray(buffer);
        dest.writeString(srcFileDir);
        dest.writeInt(version);
        dest.writeInt(saveType);
    }

    /**
     * 是否不需要读写磁盘<br>
     * 默认直接读写磁盘
     *
     * @return true - 不需要读写磁盘
     */
    public boolean isDirect() {
        // Returns false here, so callers take the disk read/write path.
        return false;
    }

    public void setSrcFileDir(String srcFileDir) {
        this.srcFileDir = srcFileDir;
    }

    public int getResType() {
        return resType;
    }

    public int getSaveType() {
        return saveType;
    }

    public String getSrcFileDir() {
        return srcFileDir;
    }

    public ParcelFileDescriptor getPfd() {
        return pfd;
    }

    /**
     * Must mirror writeToParcel field for field; a single read out of place shifts every later
     * value.
     */
    public DePreResInBean(Parcel in) {
        resType = in.readInt();
        srcFileName = in.readString();
        pfd = in.readParcelable(ParcelFileDescriptor.class.getClassLoader());
        // createByteArray gives null back when a null array was written, so a missing buffer stays
        // null after a round trip.
        buffer = in.createByteArray();
        srcFileDir = in.readString();
        version = in.readInt();
        saveType = in.readInt();
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public boolean isValid() {
        // Directory and name must both be non-null and non-empty; version, pfd and buffer are not
        // checked, so a constructor-only bean fails until setSrcFileName is called.
        return !TextUtils.isEmpty(srcFileDir) && !TextUtils.isEmpty(srcFileName);
    }
}
