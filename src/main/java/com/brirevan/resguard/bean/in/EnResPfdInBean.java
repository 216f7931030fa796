/*
 * Encryption input whose data arrives through a ParcelFileDescriptor rather than a byte array,
 * with the directory and file name for the encrypted result. Its parcel layout is class name,
 * type, directory, name, descriptor, and the base CREATOR uses that class name to choose this
 * type.
 */
package com.brirevan.resguard.bean.in;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

public class EnResPfdInBean extends EnResInBaseBean {

    /**
     * 加密文件存储的路径
     */
    public String destFileDir;
    /**
     * 加密文件的名字
     */
    public String destFileName;
    /**
     * PFD: ParcelFileDescriptor
     */
    public ParcelFileDescriptor pfd;

    public EnResPfdInBean(int type, String destFileDir, String destFileName, ParcelFileDescriptor pfd) {
        super(type);
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        this.pfd = pfd;
    }

    /**
     * Runs after the base CREATOR has read the class name; super(in) reads type, then the fields
     * in write order.
     */
    public EnResPfdInBean(Parcel in) {
        super(in);
        destFileDir = in.readString();
        destFileName = in.readString();
        pfd = in.readParcelable(ParcelFileDescriptor.class.getClassLoader());
    }

    public String getDestFileName() {
        return destFileName;
    }

    @Override
    public String toString() {
        return "EnResPfdInBean{" +
                "destFileDir='" + destFileDir + '\'' +
                ", destFileName='" + destFileName + '\'' +
                ", pfd=" + pfd +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This class name lets EnResInBaseBean.CREATOR route the parcel back to the Parcel
        // constructor here.
        dest.writeString(EnResPfdInBean.class.getName());
        super.writeToParcel(dest, flags);
        dest.writeString(destFileDir);
        dest.writeString(destFileName);
        // writeParcelable stores the descriptor's class name with it, which is what readParcelable
        // uses to recreate it.
        dest.writeParcelable(pfd, flags);
    }

    @Override
    public void readFromParcel(Parcel in) {
        // super.readFromParcel consumes the class name and type, so reading resumes at
        // destFileDir.
        super.readFromParcel(in);
        destFileDir = in.readString();
        destFileName = in.readString();
        pfd = in.readParcelable(ParcelFileDescriptor.class.getClassLoader());
    }

    public String getDestFileDir() {
        return destFileDir;
    }

    public ParcelFileDescriptor getPfd() {
        return pfd;
    }

    @Override
    public boolean isValid() {
        // Valid only with a non-empty directory and name and a non-null descriptor.
        return !TextUtils.isEmpty(destFileDir) && !TextUtils.isEmpty(destFileName) && pfd != null;
    }
}
