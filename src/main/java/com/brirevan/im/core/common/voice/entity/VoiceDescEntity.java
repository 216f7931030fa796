/*
 * Parcelable holder of a voice message's description, so it can be passed between processes or put
 * in an Intent. The parcel holds the group id, then the length, then the slice count.
 */
package com.brirevan.im.core.common.voice.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes a voice message before its chunks: the group id its slices share, its length in
 * seconds and its number of slices.
 */
public class VoiceDescEntity implements Parcelable {
    public String groupId;
    public int vocTime;
    public int sliceCount;

    public VoiceDescEntity(String groupId, int vocTime, int sliceCount) {
        this.groupId = groupId;
        this.vocTime = vocTime;
        this.sliceCount = sliceCount;
    }

    /**
     * Reads in the same order writeToParcel writes. Changing one order without the other would
     * swap the two ints silently.
     */
    protected VoiceDescEntity(Parcel in) {
        this(in.readString(), in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeInt(vocTime);
        dest.writeInt(sliceCount);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Android finds CREATOR by this exact name to rebuild instances from a Parcel, so it must stay
     * public static and keep its name.
     */
    public static final Creator<VoiceDescEntity> CREATOR = new Creator<VoiceDescEntity>() {
        @Override
        public VoiceDescEntity createFromParcel(Parcel in) {
            return new VoiceDescEntity(in);
        }

        @Override
        public VoiceDescEntity[] newArray(int size) {
            return new VoiceDescEntity[size];
        }
    };
}
