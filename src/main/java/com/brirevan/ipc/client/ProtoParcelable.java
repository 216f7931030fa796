/*
 * Wraps a protobuf lite message so it can cross a Parcel. writeToParcel stores only the message's
 * serialized bytes. The Creator that newCreator builds reads those bytes back, parses them with
 * the given Parser and passes the message to the subclass constructor it was given. Equality, hash
 * code and text all come from the wrapped message, and equals also requires the exact same
 * subclass.
 */
package com.brirevan.ipc.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.lang.reflect.Array;
import java.util.function.Function;

/**
 * A Parcelable over a proto message: the parcel carries the message's bytes.
 */
public abstract class ProtoParcelable<P extends MessageLite> implements Parcelable {

    private final P proto;

    public ProtoParcelable(P proto) {
        this.proto = proto;
    }

    public P getProto() {
        return proto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeByteArray writes a length before the bytes, and createByteArray in the creator
        // relies on that length to read back exactly this message.
        dest.writeByteArray(proto.toByteArray());
    }

    @Override
    public boolean equals(Object o) {
        // Comparing getClass rather than using instanceof keeps two different subclasses that wrap
        // equal messages unequal, so equals stays symmetric.
        return o != null && o.getClass() == getClass() && proto.equals(((ProtoParcelable<?>) o).proto);
    }

    @Override
    public int hashCode() {
        return proto.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + proto + "}";
    }

    /**
     * A creator that parses the parcel's bytes with the parser and wraps the message with the
     * constructor.
     */
    public static <P extends MessageLite, T extends ProtoParcelable<P>> Parcelable.Creator<T> newCreator(
            Function<P, T> constructor, Parser<P> parser) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                try {
                    return constructor.apply(parser.parseFrom(source.createByteArray()));
                } catch (InvalidProtocolBufferException e) {
                    // createFromParcel cannot throw the checked parse exception, so malformed
                    // bytes surface as an unchecked IllegalArgumentException.
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                try {
                    // The erased T has no class at run time, so the array's element type comes
                    // from a throwaway instance built on an empty message. parsePartialFrom
                    // accepts the empty input even where a full parse would reject missing
                    // required fields.
                    T sample = constructor.apply(parser.parsePartialFrom(new byte[0]));
                    return (T[]) Array.newInstance(sample.getClass(), size);
                } catch (InvalidProtocolBufferException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        };
    }
}
