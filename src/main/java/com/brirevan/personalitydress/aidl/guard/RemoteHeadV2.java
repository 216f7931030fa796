/*
 * Carries a head-portrait dress item across a Parcel. writeToParcel emits the class name as a tag,
 * then headId, sourcePath, movementType, carouseNum and the resource list. readFromParcel skips
 * that tag and reads the same fields back in the same order. The Parcel constructor reads the
 * fields without skipping a tag, so it needs a parcel already positioned past the class-name
 * string. Any new field must go into all three methods at the same position.
 */
package com.brirevan.personalitydress.aidl.guard;

import android.os.Parcel;

import com.j256.ormlite.field.DatabaseField;
import com.brirevan.resguard.bean.out.DeResOutBean;

import java.util.ArrayList;

/**
 * 个性装扮头像
 */
public class RemoteHeadV2 extends RemoteDressV2 {

    public String headId;

    public String sourcePath;

    public int movementType;

    @DatabaseField
    public int carouseNum;

    public ArrayList resOutBeanList;

    @Override
    public void readFromParcel(Parcel in) {
        // 无需读取从父级传递的 Tag
        in.readString();

        headId = in.readString();
        sourcePath = in.readString();
        movementType = in.readInt();
        carouseNum = in.readInt();
        // Elements are unmarshalled with the DeResOutBean class loader, and a list written as null
        // comes back null.
        resOutBeanList = in.readArrayList(DeResOutBean.class.getClassLoader());
    }

    public RemoteHeadV2() {
    }

    /**
     * Precondition: the caller has already consumed the tag string, or the tag would land in
     * headId.
     */
    public RemoteHeadV2(Parcel in) {
        headId = in.readString();
        sourcePath = in.readString();
        movementType = in.readInt();
        carouseNum = in.readInt();
        resOutBeanList = in.readArrayList(DeResOutBean.class.getClassLoader());
    }


    public int getCarouseNum() {
        return carouseNum;
    }

    public String getHeadId() {
        return headId;
    }

    public int getMovementType() {
        return movementType;
    }

    public ArrayList<DeResOutBean> getResOutBeanList() {
        return resOutBeanList;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setCarouseNum(int carouseNum) {
        this.carouseNum = carouseNum;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }


    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public void setResOutBeanList(ArrayList<DeResOutBean> resOutBeanList) {
        this.resOutBeanList = resOutBeanList;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    @Override
    public String toString() {
        return "RemoteHeadV2{" +
                "headId='" + headId + '\'' +
                ", sourcePath='" + sourcePath + '\'' +
                ", movementType=" + movementType +
                ", carouseNum=" + carouseNum +
                ", resOutBeanList=" + resOutBeanList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入 Tag
        dest.writeString(RemoteHeadV2.class.getName());

        dest.writeString(headId);
        dest.writeString(sourcePath);
        dest.writeInt(movementType);
        dest.writeInt(carouseNum);
        dest.writeList(resOutBeanList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
