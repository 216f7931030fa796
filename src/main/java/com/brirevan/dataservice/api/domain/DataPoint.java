/*
 * Wraps an immutable protobuf DataPoint message (a type, a source, start and end times in
 * milliseconds, and a map from int keys to typed values) as an Android Parcelable. Every getter
 * reads through getProto(), and each typed getter returns null unless the key holds that kind of
 * value. Instances come from serialized bytes, from a parsed message, or from the nested Builder,
 * which stages fields in mutable public state and copies them into a fresh message on build.
 */
package com.brirevan.dataservice.api.domain;

import android.os.Parcelable;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.brirevan.ipc.client.ProtoParcelable;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class DataPoint extends ProtoParcelable<DomainProto.DataPoint> {

    /**
     * Android uses this creator to rebuild a DataPoint from a Parcel; it is given the message
     * constructor and the message parser.
     */
    public static final Parcelable.Creator<DataPoint> CREATOR = ProtoParcelable.newCreator(
            DataPoint::new, DomainProto.DataPoint.parser());

    /**
     * Reads bytes such as those from toByteArray2; malformed input throws
     * InvalidProtocolBufferException before any instance exists.
     */
    public DataPoint(byte[] data) throws InvalidProtocolBufferException {
        this(DomainProto.DataPoint.parseFrom(data));
    }

    public DataPoint(DomainProto.DataPoint domain) {
        super(domain);
    }

    public int getDataType2() {
        return getProto().getDataType();
    }


    public String getDataSource2() {
        return getProto().getDataSource();
    }


    public long getStartTime() {
        return getProto().getStartTimeAtMillis();
    }


    public long getEndTime() {
        return getProto().getEndTimeAtMillis();
    }


    public Integer getIntValue(int key) {
        // The null default makes an absent key return null, and a key holding another kind also
        // returns null: after putString(3, "a"), getIntValue(3) is null.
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
     * Serializes the whole message; passing the result to the byte-array constructor restores an
     * equal point.
     */
    public byte[] toByteArray2() {
        return getProto().toByteArray();
    }


    /**
     * Each setter returns this for chaining, and every build call makes a new DataPoint from the
     * current state, so one builder can produce several points.
     */
    public static class Builder {

        /**
         * Values used by build when not set: type -1 and an empty source. The values map holds one
         * Value per key, and a later put under the same key replaces the earlier one whatever its
         * kind.
         */
        public int dataType = -1;
        public String dataSource = "";
        public long startTime = 0L;
        public long endTime = 0L;
        public final Map<Integer, DomainProto.Value> values = new HashMap<>();

        // Start and end default to the current time.
        public Builder() {
            this.setStartAndEndTime(System.currentTimeMillis());
        }


        /**
         * Copies every field and all values of an existing point into this builder's own map, so
         * edits here leave that point unchanged and build yields a modified copy.
         */
        public Builder(DataPoint point) {
            dataType = point.getDataType2();
            dataSource = point.getDataSource2();
            startTime = point.getStartTime();
            endTime = point.getEndTime();
            values.putAll(point.getProto().getValueMap());
        }


        public Builder setDataType(int dataType) {
            this.dataType = dataType;
            return this;
        }


        public Builder setDataSource(String dataSource) {
            this.dataSource = dataSource;
            return this;
        }


        public Builder setStartAndEndTime(long time) {
            this.startTime = time;
            this.endTime = time;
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


        public DataPoint build() {
            // Protobuf setters reject null, so a null dataSource makes this throw
            // NullPointerException. Start and end are copied as given, with no check of their
            // order.
            DomainProto.DataPoint data = DomainProto.DataPoint.newBuilder()
                    .setStartTimeAtMillis(startTime)
                    .setEndTimeAtMillis(endTime)
                    .setDataType(dataType)
                    .setDataSource(dataSource)
                    .putAllValue(values)
                    .build();
            return new DataPoint(data);
        }

    }

}
