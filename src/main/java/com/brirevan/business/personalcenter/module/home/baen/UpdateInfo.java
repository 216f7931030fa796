/*
 * Carries a profile update of head image path, nickname, gender and birthday, where the setters
 * keep the previous value for certain inputs so a partly filled update leaves the other fields
 * unchanged. The constructor assigns all four fields directly and skips those filters.
 */
package com.brirevan.business.personalcenter.module.home.baen;

import android.text.TextUtils;

public class UpdateInfo {

    /** 头像path */
    public String path;

    /** 昵称 */
    public String name;

    /** 性别 */
    public int gender;

    /** 生日 */
    public long birthday;

    public UpdateInfo() {
    }

    /**
     * Unlike the setters, this stores every argument as given, so an empty name or path, gender 3
     * or birthday 1 passed here is kept.
     */
    public UpdateInfo(String path, String name, int gender, long birthday) {
        this.path = path;
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setBirthday(long birthday) {
        // Passing 1 leaves the stored birthday untouched; for example, after setBirthday(5000) a
        // call to setBirthday(1) still leaves 5000.
        if (birthday == 1){
            return;
        }
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        // Gender 3 is ignored and the earlier gender stays; any other int, including negatives, is
        // stored.
        if (gender == 3){
            return;
        }
        this.gender = gender;
    }

    public void setName(String name) {
        // Null or empty names are dropped through TextUtils.isEmpty, so the field only changes to
        // a non-empty string.
        if (TextUtils.isEmpty(name)){
            return;
        }
        this.name = name;
    }

    public void setPath(String path) {
        // Same rule as setName: a null or empty path keeps the previous path.
        if (TextUtils.isEmpty(path)){
            return;
        }
        this.path = path;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                '}';
    }
}
