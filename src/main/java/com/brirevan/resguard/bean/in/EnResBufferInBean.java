/*
 * Encryption input whose data comes as an in-memory byte array, together with the directory and
 * file name for the encrypted result. It extends EnResInBaseBean so that the base CREATOR can pick
 * it out of a Parcel by its leading class name.
 */
package com.brirevan.resguard.bean.in;

import android.os.Parcel;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * description ： 类描述 ：ENC 加密文件输入 BUFFER BEAN
 */
public class EnResBufferInBean extends EnResInBaseBean {

    /**
     * 加密文件存储的路径
     */
    public String destFileDir;
    /**
     * 加密文件的名字
     */
    public String destFileName;
    public byte[] buffer;

    public EnResBufferInBean(int type, String destFileDir, String destFileName, byte[] buffer) {
        super(type);
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        this.buffer = buffer;
    }

    /**
     * Expects the class-name string to be consumed already, as the base CREATOR does before
     * calling here; super(in) then reads type, followed by the three fields.
     */
    public EnResBufferInBean(Parcel in) {
        super(in);
        destFileDir = in.readString();
        destFileName = in.readString();
        buffer = in.createByteArray();
    }

    public String getDestFileName() {
        return destFileName;
    }

    @Override
    public String toString() {
        return "EnResBufferInBean{" +
                "destFileDir='" + destFileDir + '\'' +
                ", destFileName='" + destFileName + '\'' +
                ", buffer=" + Arrays.toString(buffer) +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The class name goes first so EnResInBaseBean.CREATOR can choose this subclass; super
        // writes type after it, then this class's fields follow.
        dest.writeString(EnResBufferInBean.class.getName());
        super.writeToParcel(dest, flags);
        dest.writeString(destFileDir);
        dest.writeString(destFileName);
        dest.writeByteArray(buffer);
    }

    @Override
    public void readFromParcel(Parcel in) {
        // This path starts at the class name, not after it: super.readFromParcel skips that string
        // before reading type.
        super.readFromParcel(in);
        destFileDir = in.readString();
        destFileName = in.readString();
        buffer = in.createByteArray();
    }

    public String getDestFileDir() {
        return destFileDir;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    @Override
    public boolean isValid() {
        // A null or zero-length buffer fails, as does an empty directory or file name.
        return !TextUtils.isEmpty(destFileDir) && !TextUtils.isEmpty(destFileName) && buffer != null && buffer.length > 0;
    }
}
