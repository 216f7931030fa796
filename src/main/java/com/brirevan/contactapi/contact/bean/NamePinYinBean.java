/*
 * Holds three pinyin strings for a contact's names and passes them between Android components as a
 * Parcelable. writeToParcel writes realNamePinyin, then friendOriginalNamePinyin, then namePinyin.
 * The Parcel constructor reads them back in that same order, and CREATOR calls it to rebuild each
 * instance.
 */
package com.brirevan.contactapi.contact.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NamePinYinBean implements Parcelable {

    public String realNamePinyin;

    public String friendOriginalNamePinyin;

    public String namePinyin;
    /**
     * Reads must follow the exact order writeToParcel writes; swapping two would silently mix up
     * the values.
     */
    public NamePinYinBean(Parcel in) {
        realNamePinyin = in.readString();
        friendOriginalNamePinyin = in.readString();
        namePinyin = in.readString();
    }

    /**
     * Android finds this static field by name when it unmarshals the bean.
     */
    public static final Creator<NamePinYinBean> CREATOR = new Creator<NamePinYinBean>() {
        @Override
        public NamePinYinBean createFromParcel(Parcel in) {
            return new NamePinYinBean(in);
        }

        @Override
        public NamePinYinBean[] newArray(int size) {
            return new NamePinYinBean[size];
        }
    };

    public NamePinYinBean() {

    }

    public String getFriendOriginalNamePinyin() {
        return friendOriginalNamePinyin;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public String getRealNamePinyin() {
        return realNamePinyin;
    }

    public void setFriendOriginalNamePinyin(String friendOriginalNamePinyin) {
        this.friendOriginalNamePinyin = friendOriginalNamePinyin;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public void setRealNamePinyin(String realNamePinyin) {
        this.realNamePinyin = realNamePinyin;
    }

    @Override
    public String toString() {
        // namePinyin appears under the label remarkFriendNamePinyin in this output.
        return "NamePinYinBean{" +
                "realNamePinyin='" + realNamePinyin + '\'' +
                ", friendOriginalNamePinyin='" + friendOriginalNamePinyin + '\'' +
                ", remarkFriendNamePinyin='" + namePinyin + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realNamePinyin);
        dest.writeString(friendOriginalNamePinyin);
        dest.writeString(namePinyin);
    }
}
