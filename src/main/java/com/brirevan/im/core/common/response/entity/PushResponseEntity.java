/*
 * Carries one pushed message: dialog, account and regist ids, message type, sync key, payload
 * bytes, message id, creation time and content type under tags 10 to 18. It declares no rid, code
 * or desc field and overrides no accessor for them, so those come from the base class. Its
 * CommandValue 35 is one of the five type numbers that PushResponse.isOk passes and needsRetry
 * rejects whatever the code.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * Sync推送针对消息的返回
 */
@CommandValue(35)
public class PushResponseEntity extends ResponseEntity {

    @TagValue(10)
    public long dialogId;

    @TagValue(11)
    public long imAccountId;

    @TagValue(12)
    public long registId;

    @TagValue(13)
    public int msgType;

    /**
     * Declared before data but tagged 15, after data's 14, so field order does not follow tag
     * order.
     */
    @TagValue(15)
    public long syncKey;

    /**
     * Held and returned by reference; toString leaves it out while printing every other field.
     */
    @TagValue(14)
    public byte[] data;

    @TagValue(16)
    public String msgId;

    @TagValue(17)
    public long createTime;

    @TagValue(18)
    public int contentType;

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getDialogId() {
        return dialogId;
    }

    public long getImAccountId() {
        return imAccountId;
    }

    public long getRegistId() {
        return registId;
    }

    public int getMsgType() {
        return msgType;
    }

    @Override
    public String toString() {
        return "PushResponseEntity{" +
                "dialogId=" + dialogId +
                ", imAccountId=" + imAccountId +
                ", registId=" + registId +
                ", msgType=" + msgType +
                ", syncKey=" + syncKey +
                ", msgId='" + msgId + '\'' +
                ", createTime=" + createTime +
                ", contentType=" + contentType +
                '}';
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public void setImAccountId(long imAccountId) {
        this.imAccountId = imAccountId;
    }

    public void setRegistId(long registId) {
        this.registId = registId;
    }

    public long getSyncKey() {
        return syncKey;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public byte[] getData() {
        return data;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSyncKey(long syncKey) {
        this.syncKey = syncKey;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

}
