/*
 * Nickname counterpart of the head-portrait parcel format. writeToParcel writes the class name,
 * then nicknameId, sourcePath and the resource list. readFromParcel drops the class name and reads
 * the three fields in that order, while the Parcel constructor starts directly at nicknameId.
 * Reads and writes must keep the same order, or values shift into the wrong members.
 */
package com.brirevan.personalitydress.aidl.guard;

import android.os.Parcel;

import com.brirevan.resguard.bean.out.DeResOutBean;

import java.util.ArrayList;

/**
 * 个性装扮昵称
 */
public class RemoteNicknameV2 extends RemoteDressV2 {

    public String nicknameId;

    public String sourcePath;

    public ArrayList resOutBeanList;

    @Override
    public void readFromParcel(Parcel in) {
        // 无需读取从父级传递的 Tag
        in.readString();

        nicknameId = in.readString();
        sourcePath = in.readString();
        resOutBeanList = in.readArrayList(DeResOutBean.class.getClassLoader());
    }

    public RemoteNicknameV2() {
    }

    /**
     * Expects the class-name tag to be read already; a parcel that still holds it would put the
     * tag into nicknameId and shift every later field.
     */
    public RemoteNicknameV2(Parcel in) {
        nicknameId = in.readString();
        sourcePath = in.readString();
        resOutBeanList = in.readArrayList(DeResOutBean.class.getClassLoader());
    }

    public String getNicknameId() {
        return nicknameId;
    }

    public ArrayList<DeResOutBean> getResOutBeanList() {
        return resOutBeanList;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setNicknameId(String nicknameId) {
        this.nicknameId = nicknameId;
    }

    public void setResOutBeanList(ArrayList<DeResOutBean> resOutBeanList) {
        this.resOutBeanList = resOutBeanList;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    @Override
    public String toString() {
        return "RemoteNicknameV2{" +
                "nicknameId='" + nicknameId + '\'' +
                ", sourcePath='" + sourcePath + '\'' +
                ", resOutBeanList=" + resOutBeanList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入 Tag
        dest.writeString(RemoteNicknameV2.class.getName());

        dest.writeString(nicknameId);
        dest.writeString(sourcePath);
        // Written with writeList so that readArrayList in both read paths can restore it,
        // including a null list.
        dest.writeList(resOutBeanList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
