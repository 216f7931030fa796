/*
 * Makes a String-to-String HashMap parcelable by writing the whole map as one Serializable value
 * and reading it back in the Parcel constructor that CREATOR calls.
 */
package com.brirevan.resource.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * A string map carried in an intent extra.
 */
public class SerializableMap implements Parcelable {
    public HashMap<String, String> map;

    public SerializableMap() {
    }

    @SuppressWarnings("unchecked")
    protected SerializableMap(Parcel in) {
        // The unchecked cast holds because writeToParcel writes only this map; a null map is
        // written and read back as null.
        map = (HashMap<String, String>) in.readSerializable();
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(map);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SerializableMap> CREATOR = new Creator<SerializableMap>() {
        @Override
        public SerializableMap createFromParcel(Parcel in) {
            return new SerializableMap(in);
        }

        @Override
        public SerializableMap[] newArray(int size) {
            return new SerializableMap[size];
        }
    };
}
