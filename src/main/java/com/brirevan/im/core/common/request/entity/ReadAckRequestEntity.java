/*
 * A read-receipt request tagged as command 16. It carries request id, dialog id, own account id,
 * registration id and sync key under tags 1 and 10 to 13, the same layout as the clear-message and
 * push-ack requests under a different command number. Fields are public and the accessors read and
 * write them without checks, so unset ids stay 0. toString prints every field.
 */
package com.brirevan.im.core.common.request.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * required int32 request_id = 1;         // 请求id，用于消息确认获取响应
 * required int64 dialog_id = 10;         // 会话ID
 * required int64 account_id = 11;        // 自身帐号的ID
 * required int64 regist_id = 12;         // imcs帐号的ID
 * required int64 sync_key = 13;          // sync key
 *
 * 已读确认
 * ReadAckRequestEntity
 */
@CommandValue(16)
public class ReadAckRequestEntity extends RequestEntity {

    @TagValue(1)
    public int requestId;
    @TagValue(10)
    public long dialogId;
    @TagValue(11)
    public long imAccountId;
    @TagValue(12)
    public long registId;
    /**
     * Kept as a plain long; nothing here relates it to dialogId or checks its range.
     */
    @TagValue(13)
    public long syncKey;

    @Override
    public int getRequestId() {
        return requestId;
    }

    public long getRegistId() {
        return registId;
    }

    public long getSyncKey() {
        return syncKey;
    }

    /**
     * Overrides the superclass setter, so code holding only a RequestEntity can assign the id
     * without knowing the concrete type. The value lands in this class's requestId field.
     */
    @Override
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "ReadAckRequestEntity{" +
                "RID=" + requestId +
                ", dialogId=" + dialogId +
                ", imAccountId=" + imAccountId +
                ", registId=" + registId +
                ", syncKey=" + syncKey +
                '}';
    }

    public long getDialogId() {
        return this.dialogId;
    }

    public long getImAccountId() {
        return this.imAccountId;
    }

    public void setRegistId(long registId) {
        this.registId = registId;
    }

    public void setSyncKey(long syncKey) {
        this.syncKey = syncKey;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public void setImAccountId(long imAccountId) {
        this.imAccountId = imAccountId;
    }
}
