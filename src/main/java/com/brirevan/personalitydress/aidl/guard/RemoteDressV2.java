package com.brirevan.personalitydress.aidl.guard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个性装扮资源信息基类. Each subclass writes its class name first, and CREATOR reads that name to
 * build the subclass through its Parcel constructor, which starts after the name.
 */
public abstract class RemoteDressV2 implements Parcelable {

    /**
     * Reads the class-name tag and hands the rest to that subclass's public Parcel constructor. A
     * name that fails to load, is not a RemoteDressV2 subclass or has no such constructor ends in
     * IllegalArgumentException.
     */
    public static final Creator<RemoteDressV2> CREATOR = new Creator<RemoteDressV2>() {
        @Override
        public RemoteDressV2 createFromParcel(Parcel in) {
            String className = in.readString();
            try {
                return Class.forName(className, true, RemoteDressV2.class.getClassLoader())
                        .asSubclass(RemoteDressV2.class).getConstructor(Parcel.class).newInstance(in);
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IllegalArgumentException("unknown dress " + className, e);
            }
        }

        @Override
        public RemoteDressV2[] newArray(int size) {
            return new RemoteDressV2[size];
        }
    };

    /**
     * Expects the parcel at the class-name tag, which it skips, unlike the Parcel constructors.
     */
    public abstract void readFromParcel(Parcel in);
}
