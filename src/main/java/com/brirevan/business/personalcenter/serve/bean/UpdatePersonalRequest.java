package com.brirevan.business.personalcenter.serve.bean;

/**
 * Profile update payload. Gender 3 and birthday 1 mean unknown and are stored as null.
 */
public class UpdatePersonalRequest {

    public String watchId;
    public String icon;
    public String name;
    //性别 3:未知
    public Integer gender;
    //birthday: 1:未知
    public Long birthday;
    public int shouldCheckBad;

    /**
     * Returns the unknown marker 1 when birthday is null, including after
     * setBirthday(1).
     */
    public long getBirthday() {
        return birthday == null ? 1 : birthday;
    }

    /**
     * Returns the unknown marker 3 when gender is null, including after
     * setGender(3).
     */
    public int getGender() {
        return gender == null ? 3 : gender;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getShouldCheckBad() {
        return shouldCheckBad;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setBirthday(long birthday) {
        // 1 is the unknown marker from the field comment; it is mapped to null, and getBirthday
        // then reports 1.
        if (birthday == 1) {
            this.birthday = null;
        } else {
            this.birthday = birthday;
        }
    }

    public void setGender(int gender) {
        // 3 is the unknown marker; it is mapped to null, and getGender then reports 3.
        if (gender == 3) {
            this.gender = null;
        } else {
            this.gender = gender;
        }
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShouldCheckBad(int shouldCheckBad) {
        this.shouldCheckBad = shouldCheckBad;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        return "UpdatePersonalRequest{" +
                "watchId='" + watchId + '\'' +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", gender=" + gender +
                ", birthday=" + birthday +
                ", shouldCheckBad=" + shouldCheckBad +
                '}';
    }
}
