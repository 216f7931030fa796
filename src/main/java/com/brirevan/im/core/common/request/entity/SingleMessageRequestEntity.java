/*
 * Holds one message request, command 40, whose fields carry the request id, the response flag,
 * receiver, sender and registration ids, message type, raw body bytes, message id and content
 * type, each under its own @TagValue number. Besides plain getters and setters it implements
 * Parcelable: writeToParcel writes the nine fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Keeping the two sequences in
 * lockstep is the rule to preserve when adding or moving a field, or every later value is read
 * from the wrong place.
 */
package com.brirevan.im.core.common.request.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 消息请求实体
 *
 * 正文说明见 TagValue 的定义
 */
@CommandValue(40)
public class SingleMessageRequestEntity extends RequestEntity implements Parcelable{

    /**
     * 请求ID：pos：1
     */
    @TagValue(1)
    public int requestId;

    /**
     * 是否需要应答：pos：2
     */
    @TagValue(2)
    public int needResponse;

    /**
     * 接收方账号Id：pos：10
     */
    @TagValue(10)
    public long receiverId;

    /**
     * 发送方账号Id：pos：11
     */
    @TagValue(11)
    public long accountId;

    /**
     * 接收方注册账号Id：pos:12
     */
    @TagValue(12)
    public long registId;

    /**
     * 消息类型：pos：13
     */
    @TagValue(13)
    public int msgType;

    /**
     * 消息正文
     */
    @TagValue(14)
    public byte[] content;

    /**
     * 消息Id：pos：15
     */
    @TagValue(15)
    public String msgId;

    /**
     * 内容类型：pos 16
     */
    @TagValue(16)
    public int contentType;


    /**
     * Leaves every numeric field at zero and content and msgId null until the setters fill them.
     */
    public SingleMessageRequestEntity() {

    }

    /**
     * Overrides the base setter, which keeps nothing, so the id is stored in the tag 1 field.
     */
    @Override
    public void setRequestId(int requestId){
        this.requestId = requestId;
    }
    /**
     * 获取请求id
     * @return 请求id
     */
    @Override
    public int getRequestId() {
        return requestId;
    }

    /**
     * 获取接收方注册id
     *
     * @return 接收方注册id
     */
    public long getRegistId() {
        return registId;
    }

    public void setNeedResponse(int needResponse) {
        this.needResponse = needResponse;
    }

    public int getNeedResponse() {
        return needResponse;
    }

    @Override
    public String toString() {
        // Leaves out content, so the body bytes never appear in the text; RID is the request id.
        return "SingleMessageRequestEntity{" +
                "RID=" + requestId +
                ", needResponse=" + needResponse +
                ", receiverId=" + receiverId +
                ", accountId=" + accountId +
                ", registId=" + registId +
                ", msgType=" + msgType +
                ", msgId='" + msgId + '\'' +
                ", contentType=" + contentType +
                '}';
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestId);
        dest.writeInt(needResponse);
        dest.writeLong(receiverId);
        dest.writeLong(accountId);
        dest.writeLong(registId);
        dest.writeInt(msgType);
        // writeByteArray accepts null, and createByteArray later turns that back into null, so an
        // unset body survives the round trip.
        dest.writeByteArray(content);
        dest.writeString(msgId);
        dest.writeInt(contentType);
    }

    /**
     * Android looks up this public static CREATOR by name when unparceling; it hides the base
     * class CREATOR, so this type is rebuilt through the Parcel constructor below.
     */
    public static final Creator<SingleMessageRequestEntity> CREATOR = new Creator<SingleMessageRequestEntity>() {
        @Override
        public SingleMessageRequestEntity createFromParcel(Parcel parcel) {
            return new SingleMessageRequestEntity(parcel);
        }

        @Override
        public SingleMessageRequestEntity[] newArray(int size) {
            return new SingleMessageRequestEntity[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: int, int, long, long, long, int, byte
     * array, String, int. For example, swapping the receiverId and accountId writes without also
     * swapping these reads would give each value to the other field.
     */
    public SingleMessageRequestEntity(Parcel parcel) {
        requestId = parcel.readInt();
        needResponse = parcel.readInt();
        receiverId = parcel.readLong();
        accountId = parcel.readLong();
        registId = parcel.readLong();
        msgType = parcel.readInt();
        content = parcel.createByteArray();
        msgId = parcel.readString();
        contentType = parcel.readInt();
    }

    /**
     * 获取发送方账号id
     *
     * @return 发送方账号id
     */
    public long getAccountId() {
        return accountId;
    }

    /**
     * 获取接收方账号id
     *
     * @return 接收方账号id
     */
    public long getReceiverId() {
        return receiverId;
    }

    /**
     * 设置接收方注册id
     *
     * @param registId 接收方注册id
     */
    public void setRegistId(long registId) {
        this.registId = registId;
    }

    /**
     * 获取消息类型
     *
     * @return 消息类型
     */
    public int getMsgType() {
        return msgType;
    }

    /**
     * 设置发送方账号id
     *
     * @param accountId 发送方账号id
     */
    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    /**
     * 设置接收方的账号id
     *
     * @param receiverId 接收方的账号id
     */
    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * 设置消息类型
     *
     * @param msgType 消息类型
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * 设置消息内容
     *
     * @param content 消息正文
     */
    public void setContent(byte[] content) {
        // Stores the array reference as given, so later changes to the caller's array show up
        // here.
        this.content = content;
    }

    /**
     * 获取消息内容
     *
     * @return 消息正文
     */
    public byte[] getContent() {
        return content;
    }

    /**
     * 获取内容类型
     *
     * @return 内容类型
     */
    public int getContentType() {
        return contentType;
    }

    /**
     * 获取消息id
     *
     * @return 消息id
     */
    public String getMsgId() {
        return msgId;
    }

    /**
     * 设置内容类型
     *
     * @param contentType 内容类型
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * 设置消息id
     *
     * @param msgId 消息id
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
