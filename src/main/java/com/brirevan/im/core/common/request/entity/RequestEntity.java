/*
 * Abstract base for request packets sent to the server, marked with command number 0 and made
 * cloneable and Parcelable. At this level the request-id setter keeps nothing, the getter returns
 * 0, and parceling writes nothing. Every subclass shown declares its own requestId field and
 * overrides setRequestId and getRequestId.
 */
package com.brirevan.im.core.common.request.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirevan.im.core.common.anotation.CommandValue;

import im.core.entity.BaseEntity;

/**
 * 与服务器交互时请求数据包基类
 * 基类只有一个标示 RequestID
 */
@CommandValue(0)
public abstract class RequestEntity extends BaseEntity implements Cloneable, Parcelable {

    public void setRequestId(int requestId){

    }

    public int getRequestId(){
        return 0;
    }

    /**
     * 拷贝对象
     *
     * @return 拷贝后的对象
     * @throws CloneNotSupportedException 不支持拷贝异常
     */
    public RequestEntity copy() throws CloneNotSupportedException {
        // Returns the superclass clone cast back to RequestEntity, so callers get the copy already
        // typed as a request.
        return (RequestEntity) clone();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<RequestEntity> CREATOR = new Creator<RequestEntity>() {
        @Override
        public RequestEntity createFromParcel(Parcel source) {
            return null;
        }

        @Override
        public RequestEntity[] newArray(int size) {
            return null;
        }
    };
}
