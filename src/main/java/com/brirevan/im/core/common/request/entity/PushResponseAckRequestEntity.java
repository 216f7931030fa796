/*
 * Acknowledges a directed push, per the class comment, and is tagged as command 36. It uses the
 * same tag layout as the read-ack and clear-message requests: request id, dialog id, own account
 * id, registration id and sync key under tags 1 and 10 to 13. The accessors only read and write
 * the public fields with no checks.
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
 * 确认imcs的定向推送
 * PushResponseAckRequestEntity
 */
@CommandValue(36)
public class PushResponseAckRequestEntity extends RequestEntity {

    @TagValue(1)
    public int requestId;
    /**
     * Deprecation only makes the compiler warn where the field is used. It keeps tag 10, and its
     * value, 0 unless set, is still printed by toString.
     */
    @Deprecated
    @TagValue(10)
    public long dialogId;
    @TagValue(11)
    public long imAccountId;
    @TagValue(12)
    public long registId;
    /**
     * Stays 0 if never set; no check is made on its value.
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

    @Override
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "PushResponseAckRequestEntity{" +
                "RID=" + requestId +
                ", dialogId=" + dialogId +
                ", imAccountId=" + imAccountId +
                ", registId=" + registId +
                ", syncKey=" + syncKey +
                '}';
    }

    /**
     * Deprecated like the field it reads, yet it still returns whatever setDialogId or direct
     * assignment stored.
     */
    @Deprecated
    public long getDialogId() {
        return dialogId;
    }

    public long getImAccountId() {
        return imAccountId;
    }

    public void setRegistId(long registId) {
        this.registId = registId;
    }

    public void setSyncKey(long syncKey) {
        this.syncKey = syncKey;
    }

    @Deprecated
    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public void setImAccountId(long imAccountId) {
        this.imAccountId = imAccountId;
    }
}
