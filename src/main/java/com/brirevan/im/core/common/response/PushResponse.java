/*
 * Wraps one decoded reply, a ResponseEntity plus an optional raw byte payload, and moves both
 * across Android component or process boundaries as a Parcelable. The type, rid, code and desc
 * accessors and the success, isOk and needsRetry checks all read through to the entity, so the
 * entity must be set before any of them is called or a NullPointerException follows. Parceling
 * writes the entity first and the bytes second, and both unparceling paths read them back in that
 * same order.
 */
package com.brirevan.im.core.common.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirevan.im.core.common.response.entity.ResponseEntity;

public class PushResponse implements Parcelable {

    /**
     * Numeric codes compared with the entity's code; within this class only STATUS_SUCCESS,
     * STATUS_OK, STATUS_LOGIN_OK, STATUS_REGIST_OK and STATUS_SYNC_OK are read.
     */
    public interface ResultCode {

        public static final int STATUS_SUCCESS = 1;
        public static final int STATUS_FAILURE = 2;
        public static final int STATUS_PENDING = 3;
        public static final int STATUS_RETRY = 4;
        public static final int STATUS_NOT_FOUND = 5;
        public static final int STATUS_TIMEOUT = 6;
        public static final int STATUS_CANCELLED = 7;

        // response code
        public static final int STATUS_OK = 200;
        public static final int STATUS_LOGIN_OK = 3200;
        /**
         * isRegistSuccess compares against this, with type 2 (the regist reply).
         */
        public static final int STATUS_REGIST_OK = 4200;
        public static final int STATUS_SYNC_OK = 5200;

    }

    /**
     * Raw payload kept beside the entity; it may be null, and a null written by writeByteArray
     * comes back as null from createByteArray.
     */
    public byte[] data;

    public ResponseEntity responseEntity;

    public PushResponse(ResponseEntity entity, byte[] data) {
        this.responseEntity = entity;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getType() {
        return responseEntity.getType();
    }

    public int getRid() {
        return responseEntity.getRid();
    }

    /**
     * True only when the type is none of 11, 24, 112, 35 or 8 and the code equals STATUS_SUCCESS
     * (1); for example type 10 with code 1 gives true, type 8 with code 1 gives false, and type 10
     * with code 200 gives false.
     */
    public boolean needsRetry() {
        int type = responseEntity.getType();
        return (type != 11
                && type != 24
                && type != 112
                && type != 35
                && type != 8
                && responseEntity.getCode() == ResultCode.STATUS_SUCCESS);
    }

    /**
     * Both parts must match, so a type-4 reply with code 200 is not a login success even though
     * isOk accepts it.
     */
    public boolean isLoginSuccess() {
        return responseEntity.getType() == 4 && responseEntity.getCode() == ResultCode.STATUS_LOGIN_OK;
    }

    @Override
    public String toString() {
        return "PushResponse{" +
                "responseEntity=" + responseEntity +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue throws for value kinds Parcel cannot write, so the entity must be of a
        // supported kind such as Parcelable or Serializable; the constructor and readFromParcel
        // depend on this write order.
        dest.writeValue(responseEntity);
        dest.writeByteArray(this.data);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public boolean isRegistSuccess() {
        return responseEntity.getType() == 2 && responseEntity.getCode() == ResultCode.STATUS_REGIST_OK;
    }

    /**
     * The reverse split from needsRetry: the five listed types pass on type alone, and any other
     * type needs code STATUS_OK (200); for example type 4 with code 3200 gives false.
     */
    public boolean isOk() {
        int type = responseEntity.getType();
        // the listed types count as ok whatever their code
        return (type == 11
                || type == 24
                || type == 112
                || type == 35
                || type == 8
                || responseEntity.getCode() == ResultCode.STATUS_OK);
    }

    public ResponseEntity getEntity() {
        return responseEntity;
    }

    /**
     * Reads in the order writeToParcel writes, using PushResponse's class loader to resolve the
     * entity's class.
     */
    public PushResponse(Parcel in) {
        this.responseEntity = (ResponseEntity) in.readValue(PushResponse.class.getClassLoader());
        this.data = in.createByteArray();
    }

    /**
     * Android uses this static field to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PushResponse> CREATOR = new Parcelable.Creator<PushResponse>() {
        @Override
        public PushResponse createFromParcel(Parcel source) {
            return new PushResponse(source);
        }

        @Override
        public PushResponse[] newArray(int size) {
            return new PushResponse[size];
        }
    };

    public void setEntity(ResponseEntity entity) {
        this.responseEntity = entity;
    }

    public int getCode() {
        return this.responseEntity.getCode();
    }

    public String getDesc() {
        return this.responseEntity.getDesc();
    }

    /**
     * Type 34 and code STATUS_SYNC_OK (5200) must both match; type 34 with code 200 gives false
     * here.
     */
    public boolean isSyncSuccess() {
        return responseEntity.getType() == 34 && responseEntity.getCode() == ResultCode.STATUS_SYNC_OK;
    }

    /**
     * Overwrites both fields of an existing instance from a parcel, reading in the same order as
     * the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        this.responseEntity = (ResponseEntity) in.readValue(PushResponse.class.getClassLoader());
        this.data = in.createByteArray();
    }
}
