package com.brirevan.personalitydress.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个性装扮资源信息基类. Each subclass writes its class name first, and CREATOR reads that name to
 * build the subclass through its Parcel constructor, which starts after the name.
 */
public abstract class RemoteDress implements Parcelable {

    /**
     * Reads the class-name tag, then calls that subclass's public Parcel constructor for the rest.
     * A name that does not load, is not a RemoteDress subclass or lacks that constructor ends in
     * IllegalArgumentException.
     */
    public static final Creator<RemoteDress> CREATOR = new Creator<RemoteDress>() {
        @Override
        public RemoteDress createFromParcel(Parcel in) {
            String className = in.readString();
            try {
                return Class.forName(className, true, RemoteDress.class.getClassLoader())
                        .asSubclass(RemoteDress.class).getConstructor(Parcel.class).newInstance(in);
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IllegalArgumentException("unknown dress " + className, e);
            }
        }

        @Override
        public RemoteDress[] newArray(int size) {
            return new RemoteDress[size];
        }
    };

    /**
     * Expects the parcel positioned at the class-name tag, unlike the Parcel constructors, which
     * start after it.
     */
    public abstract void readFromParcel(Parcel in);
}
