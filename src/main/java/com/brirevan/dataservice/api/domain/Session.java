/*
 * Wraps an immutable protobuf Session message (an id, a type, a source, a start time, an optional
 * end time in milliseconds, and a map from int keys to typed values) as an Android Parcelable.
 * Getters read through getProto(). The end time and each typed value come back as null when
 * absent. The nested Builder keeps the fields in mutable public state, and build copies them into
 * a new message. Build sets the end time only when one was given, so an open session stays
 * distinct from one that ended at 0.
 */
package com.brirevan.dataservice.api.domain;

import android.os.Parcelable;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.brirevan.ipc.client.ProtoParcelable;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class Session extends ProtoParcelable<DomainProto.Session> {

    /**
     * Android uses this creator to rebuild a Session from a Parcel; it is given the message
     * constructor and the message parser.
     */
    public static final Parcelable.Creator<Session> CREATOR = ProtoParcelable.newCreator(
            Session::new, DomainProto.Session.parser());

    /**
     * Reads bytes such as those from toByteArray3; malformed input throws
     * InvalidProtocolBufferException.
     */
    public Session(byte[] data) throws InvalidProtocolBufferException {
        this(DomainProto.Session.parseFrom(data));
    }

    public Session(DomainProto.Session domain) {
        super(domain);
    }

    public String getId2() {
        return getProto().getId();
    }


    public int getSessionType2() {
        return getProto().getSessionType();
    }

    public String getSessionSource2() {
        return getProto().getSessionSource();
    }


    public long getStartTime() {
        return getProto().getStartTimeAtMillis();
    }


    /**
     * Checks field presence rather than the value, so an unset end reads as null while an end
     * explicitly set to 0 reads as 0.
     */
    public Long getEndTime() {
        return getProto().hasEndTimeAtMillis() ? getProto().getEndTimeAtMillis() : null;
    }


    public Integer getIntValue(int key) {
        // The null default makes an absent key return null, and a key holding another kind also
        // returns null: after putLong(5, 9L), getIntValue(5) is null and getLongValue(5) is 9.
        DomainProto.Value value = getProto().getValueOrDefault(key, null);
        return value != null && value.hasIntVal() ? value.getIntVal() : null;
    }


    public Long getLongValue(int key) {
        DomainProto.Value value = getProto().getValueOrDefault(key, null);
        return value != null && value.hasLongVal() ? value.getLongVal() : null;
    }


    public Float getFloatValue(int key) {
        DomainProto.Value value = getProto().getValueOrDefault(key, null);
        return value != null && value.hasFloatVal() ? value.getFloatVal() : null;
    }


    public Double getDoubleValue(int key) {
        DomainProto.Value value = getProto().getValueOrDefault(key, null);
        return value != null && value.hasDoubleVal() ? value.getDoubleVal() : null;
    }


    public String getStringValue(int key) {
        DomainProto.Value value = getProto().getValueOrDefault(key, null);
        return value != null && value.hasStringVal() ? value.getStringVal() : null;
    }


    public ByteBuffer getByteBufferValue(int key) {
        DomainProto.Value value = getProto().getValueOrDefault(key, null);
        // The buffer is a read-only view, so callers cannot change the stored bytes through it.
        return value != null && value.hasByteArrayVal() ? value.getByteArrayVal().asReadOnlyByteBuffer() : null;
    }


    /**
     * Serializes the whole message, including whether the end time is present; the byte-array
     * constructor reads it back.
     */
    public byte[] toByteArray3() {
        return getProto().toByteArray();
    }


    /**
     * Each setter returns this for chaining, and every build call makes a new Session from the
     * current state.
     */
    public static class Builder {

        /**
         * Values used by build when not set: empty id and source, type -1 and start 0. A null
         * endTime means the session has no end, and a later put under an existing key replaces
         * that key's value whatever its kind.
         */
        public String id = "";
        public int sessionType = -1;
        public String sessionSource = "";
        public long startTime = 0L;
        public Long endTime = null;
        public final Map<Integer, DomainProto.Value> values = new HashMap<>();


        /**
         * Unlike the data point builder, this one fills in no time: start stays 0 and end stays
         * null until set.
         */
        public Builder() {}


        /**
         * Copies every field and all values into this builder's own map, including a null end
         * time, so building again without edits keeps the session open.
         */
        public Builder(Session session) {
            id = session.getId2();
            sessionType = session.getSessionType2();
            sessionSource = session.getSessionSource2();
            startTime = session.getStartTime();
            endTime = session.getEndTime();
            values.putAll(session.getProto().getValueMap());
        }


        public Builder setId(String id) {
            this.id = id;
            return this;
        }


        public Builder setSessionType(int sessionType) {
            this.sessionType = sessionType;
            return this;
        }


        public Builder setSessionSource(String sessionSource) {
            this.sessionSource = sessionSource;
            return this;
        }


        public Builder setStartTime(long time) {
            this.startTime = time;
            return this;
        }


        public Builder setEndTime(Long time) {
            this.endTime = time;
            return this;
        }


        /**
         * A null value removes the key instead of storing an empty Value, so after putInt(k, null)
         * and build, every getter for k returns null.
         */
        public Builder putInt(int key, Integer value) {
            if (value == null) {
                values.remove(key);
            } else {
                DomainProto.Value v = DomainProto.Value.newBuilder().setIntVal(value).build();
                values.put(key, v);
            }
            return this;
        }


        public Builder putLong(int key, Long value) {
            if (value == null) {
                values.remove(key);
            } else {
                DomainProto.Value v = DomainProto.Value.newBuilder().setLongVal(value).build();
                values.put(key, v);
            }
            return this;
        }


        public Builder putFloat(int key, Float value) {
            if (value == null) {
                values.remove(key);
            } else {
                DomainProto.Value v = DomainProto.Value.newBuilder().setFloatVal(value).build();
                values.put(key, v);
            }
            return this;
        }


        public Builder putDouble(int key, Double value) {
            if (value == null) {
                values.remove(key);
            } else {
                DomainProto.Value v = DomainProto.Value.newBuilder().setDoubleVal(value).build();
                values.put(key, v);
            }
            return this;
        }


        public Builder putString(int key, String value) {
            if (value == null) {
                values.remove(key);
            } else {
                DomainProto.Value v = DomainProto.Value.newBuilder().setStringVal(value).build();
                values.put(key, v);
            }
            return this;
        }


        public Builder putByteBuffer(int key, ByteBuffer value) {
            if (value == null) {
                values.remove(key);
            } else {
                // copyFrom copies the buffer's remaining bytes, so later writes to the caller's
                // buffer do not reach the stored value.
                DomainProto.Value v = DomainProto.Value.newBuilder().setByteArrayVal(ByteString.copyFrom(value)).build();
                values.put(key, v);
            }
            return this;
        }


        public Session build() {
            // Protobuf setters reject null, so a null id or sessionSource makes this throw
            // NullPointerException.
            DomainProto.Session.Builder builder = DomainProto.Session.newBuilder()
                    .setId(id)
                    .setSessionType(sessionType)
                    .setSessionSource(sessionSource)
                    .setStartTimeAtMillis(startTime)
                    .putAllValue(values);
            // The end time is only set when known.
            if (endTime != null) {
                // Leaving the field unset is what makes getEndTime return null on the built
                // session.
                builder.setEndTimeAtMillis(endTime);
            }
            return new Session(builder.build());
        }

    }

}
