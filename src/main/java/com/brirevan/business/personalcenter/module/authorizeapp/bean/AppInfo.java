/*
 * Holds an authorized app's name, id, openId, package name and icon URL, and travels between
 * activities as a Parcelable intent extra. writeToParcel and the Parcel constructor form one wire
 * format: both must handle appName, appId, openId, packageName and icon in that exact order.
 * CREATOR rebuilds instances on the receiving side by calling the Parcel constructor.
 */
package com.brirevan.business.personalcenter.module.authorizeapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 被授权应用的信息
 *
 */
public class AppInfo implements Parcelable{
    /**
     * 应用的名字
     */
    public String appName;
    /**
     * 应用的id
     */
    public int appId;
    /**
     * 应用的openId
     */
    public String openId;
    /**
     * 应用包名
     */
    public String packageName;
    /**
     * 应用图标url
     */
    public String icon;

    /**
     * Leaves every string null and appId 0 until the setters run.
     */
    public AppInfo() {
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getIcon() {
        return icon;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        // Used for logging; unset string fields print as null.
        return "AppInfo{" +
                "appName='" + appName + '\'' +
                ", appId=" + appId +
                ", openId='" + openId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format. Changing it here without changing the Parcel constructor
        // shifts every value into the wrong field.
        dest.writeString(appName);
        dest.writeInt(appId);
        dest.writeString(openId);
        dest.writeString(packageName);
        dest.writeString(icon);
    }
    /**
     * Stores the arguments as given, with no checks.
     */
    public AppInfo(String appName, int appId, String openId,
                   String packageName, String icon) {
        this.appName = appName;
        this.appId = appId;
        this.openId = openId;
        this.packageName = packageName;
        this.icon = icon;
    }
    /**
     * Reads back in writeToParcel's order. If openId and packageName were swapped here, openId
     * would receive the package name.
     */
    public AppInfo(Parcel parcel){
        this.appName = parcel.readString();
        this.appId = parcel.readInt();
        this.openId = parcel.readString();
        this.packageName = parcel.readString();
        this.icon = parcel.readString();
    }
    /**
     * Parcelable requires this public static field named CREATOR; getParcelableExtra uses it to
     * rebuild the object.
     */
    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>(){

        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new AppInfo[size];
        }
    };

}
