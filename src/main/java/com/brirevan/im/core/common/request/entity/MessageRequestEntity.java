/*
 * Carries a message-forwarding request tagged as command 9. It holds dialog, account and
 * registration ids, message type, content bytes, message id, content type and a reply flag under
 * tags 2 and 10 to 18. The class also implements Parcelable, so an instance can be flattened into
 * an Android Parcel and rebuilt through CREATOR, which calls the Parcel constructor. writeToParcel
 * and that constructor must handle the same nine fields in the same order with the same types.
 * toString lists every field except content.
 */
package com.brirevan.im.core.common.request.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 转发消息
 * required int32 request_id = 1;         // 请求id，用于消息确认获取响应
 * required int32 need_response = 2;      // IM回复标志
 * required int64 dialog_id = 10;         // 会话ID
 * required int64 account_id = 11;        // 自身帐号的ID
 * required int64 regist_id = 12;         // imcs帐号的ID
 * required int32 msg_type = 13;          // 消息类型
 * required bytes content = 14;           // 消息内容
 * required string msg_id = 15;           // 消息ID
 * required int32 content_type = 18;      // 内容类型
 *
 * 消息转发
 * MessageRequestEntity
 */
@CommandValue(9)
public class MessageRequestEntity extends RequestEntity implements Parcelable {

    @TagValue(1)
    public int requestId;
    @TagValue(10)
    public long dialogId;
    @TagValue(11)
    public long imAccountId;
    @TagValue(12)
    public long registId;
    @TagValue(13)
    public int msgType;
    @TagValue(14)
    public byte[] content;
    @TagValue(15)
    public String msgId;
    @TagValue(18)
    public int contentType;
    /**
     * Tagged 2 although declared last. Its parcel position, second after requestId, is fixed by
     * writeToParcel and the Parcel constructor, not by where it is declared here.
     */
    @TagValue(2)
    public int needResponse;

    /**
     * Leaves every field at its default, 0 or null. It has to be written out because declaring the
     * Parcel constructor removes Java's implicit no-argument constructor.
     */
    public MessageRequestEntity() {

    }

    /**
     * Android finds this public static CREATOR when rebuilding the object. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<MessageRequestEntity> CREATOR
            = new Parcelable.Creator<MessageRequestEntity>() {
        @Override
        public MessageRequestEntity createFromParcel(Parcel in) {
            return new MessageRequestEntity(in);
        }

        @Override
        public MessageRequestEntity[] newArray(int size) {
            return new MessageRequestEntity[size];
        }
    };

    @Override
    public int getRequestId() {
        return requestId;
    }

    @Override
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public long getRegistId() {
        return registId;
    }

    /**
     * IM回复标志
     */
    public void setNeedResponse(int needResponse) {
        this.needResponse = needResponse;
    }

    /**
     * IM回复标志
     */
    public int getNeedResponse() {
        return needResponse;
    }

    @Override
    public String toString() {
        return "MessageRequestEntity{" +
                "RID=" + requestId +
                ", needResponse=" + needResponse +
                ", dialogId=" + dialogId +
                ", imAccountId=" + imAccountId +
                ", registId=" + registId +
                ", msgType=" + msgType +
                ", msgId='" + msgId + '\'' +
                ", contentType=" + contentType +
                '}';
    }

    /**
     * Returns 0, meaning the parcel written by this class holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed order: two ints, three longs, an int, the byte array, the string, then a
     * final int. The Parcel constructor reads back in exactly this order. Adding, removing or
     * reordering a write without the matching change there shifts every later read and corrupts
     * the rebuilt entity. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestId);
        dest.writeInt(needResponse);
        dest.writeLong(dialogId);
        dest.writeLong(imAccountId);
        dest.writeLong(registId);
        dest.writeInt(msgType);
        // writeByteArray records a null array distinctly, and createByteArray returns null for it,
        // so a null content survives the round trip. msgId behaves the same way through
        // writeString and readString.
        dest.writeByteArray(content);
        dest.writeString(msgId);
        dest.writeInt(contentType);
    }

    /**
     * Mirrors writeToParcel, and each read must match the type and position of its write. For
     * example, the third value is read with readLong because dialogId was written with writeLong
     * third.
     */
    public MessageRequestEntity(Parcel in) {
        this.requestId = in.readInt();
        this.needResponse = in.readInt();
        this.dialogId = in.readLong();
        this.imAccountId = in.readLong();
        this.registId = in.readLong();
        this.msgType = in.readInt();
        this.content = in.createByteArray();
        this.msgId = in.readString();
        this.contentType = in.readInt();
    }

    public long getDialogId() {
        return dialogId;
    }

    public long getImAccountId() {
        return imAccountId;
    }

    public void setRegistId(long registId) {
        this.registId = registId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public void setImAccountId(long imAccountId) {
        this.imAccountId = imAccountId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    /**
     * Returns the stored array itself, so a caller that modifies it changes this entity's content.
     */
    public byte[] getContent() {
        return this.content;
    }

    public int getContentType() { return contentType; }

    public String getMsgId() { return msgId; }

    public void setContentType(int contentType) { this.contentType = contentType; }

    public void setMsgId(String msgId) { this.msgId = msgId; }
}
