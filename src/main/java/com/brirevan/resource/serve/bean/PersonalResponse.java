/*
 * Carries a user record (ids, counters, names, icon, gender, birthday, auth id) and can be passed
 * between Android components as a Parcelable. writeToParcel writes the sixteen fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The two must always change together, or values land in the wrong fields. The other constructors
 * and the accessors just set and read the public fields.
 */
package com.brirevan.resource.serve.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalResponse implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates a null-filled array of the requested size.
     */
    public static final Creator<PersonalResponse> CREATOR = new Creator<PersonalResponse>() {
        @Override
        public PersonalResponse createFromParcel(Parcel source) {
            return new PersonalResponse(source);
        }

        @Override
        public PersonalResponse[] newArray(int size) {
            return new PersonalResponse[size];
        }
    };

    public String id;

    public String mobileId;

    public String watchId;

    /** 商协的槽位号 */
    public String bindNumber;

    /** 爱因号 */
    public String geniusNumber;

    public int score;

    public int friends;

    public int contacts;

    public int level;

    public String icon;

    public String name;

    /**
     * Defaults to 3 for objects made with the no-argument constructor, while the Parcel and
     * fifteen-argument constructors overwrite it.
     */
    public int gender = 3;

    /**
     * Written with writeLong and read with readLong, so the full 64-bit value survives parcelling.
     */
    public long birthday;

    public int authId;

    public String realName;

    public String remarkName;

    public PersonalResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, four ints, two strings, an
     * int, a long, an int, then two strings. For example, swapping score and friends in only one
     * of the two methods would silently exchange their values.
     */
    public PersonalResponse(Parcel in) {
        id = in.readString();
        mobileId = in.readString();
        watchId = in.readString();
        bindNumber = in.readString();
        geniusNumber = in.readString();
        score = in.readInt();
        friends = in.readInt();
        contacts = in.readInt();
        level = in.readInt();
        icon = in.readString();
        name = in.readString();
        gender = in.readInt();
        birthday = in.readLong();
        authId = in.readInt();
        realName = in.readString();
        remarkName = in.readString();
    }

    /**
     * Sets fifteen of the sixteen fields. remarkName is not a parameter, so it stays null until
     * setRemarkName is called.
     */
    public PersonalResponse(String id, String mobileId, String watchId, String bindNumber,
                            String geniusNumber, int score, int friends, int contacts, int level,
                            String icon, String name, int gender, long birthday, int authId,
                            String realName) {
        this.id = id;
        this.mobileId = mobileId;
        this.watchId = watchId;
        this.bindNumber = bindNumber;
        this.geniusNumber = geniusNumber;
        this.score = score;
        this.friends = friends;
        this.contacts = contacts;
        this.level = level;
        this.icon = icon;
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
        this.authId = authId;
        this.realName = realName;
    }


    public int getAuthId() {
        return authId;
    }

    public String getBindNumber() {
        return bindNumber;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getContacts() {
        return contacts;
    }

    public int getFriends() {
        return friends;
    }

    public int getGender() {
        return gender;
    }

    public String getGeniusNumber() {
        return geniusNumber;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getMobileId() {
        return mobileId;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public int getScore() {
        return score;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public void setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setContacts(int contacts) {
        this.contacts = contacts;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGeniusNumber(String geniusNumber) {
        this.geniusNumber = geniusNumber;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null string shows as 'null' while an
        // empty one shows as ''.
        return "PersonalResponse{" +
                "id='" + id + '\'' +
                ", mobileId='" + mobileId + '\'' +
                ", watchId='" + watchId + '\'' +
                ", bindNumber='" + bindNumber + '\'' +
                ", geniusNumber='" + geniusNumber + '\'' +
                ", score=" + score +
                ", friends=" + friends +
                ", contacts=" + contacts +
                ", level=" + level +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", gender=" + gender +
                ", birthday=" + birthday +
                ", authId=" + authId +
                ", realName='" + realName + '\'' +
                ", remarkName='" + remarkName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is a string or a primitive, and none holds a file
        // descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor. writeString accepts null and readString
        // then returns null, so unset string fields come back as null.
        dest.writeString(this.id);
        dest.writeString(this.mobileId);
        dest.writeString(this.watchId);
        dest.writeString(this.bindNumber);
        dest.writeString(this.geniusNumber);
        dest.writeInt(this.score);
        dest.writeInt(this.friends);
        dest.writeInt(this.contacts);
        dest.writeInt(this.level);
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeInt(this.gender);
        dest.writeLong(this.birthday);
        dest.writeInt(this.authId);
        dest.writeString(this.realName);
        dest.writeString(this.remarkName);
    }
}
