/*
 * Holds the fields of a sync-finished acknowledgement, command 15: the request id, account id,
 * registration id and sync key, plus a deprecated dialog id at tag 10. Setters store values and
 * getters return them, and nothing checks ranges or ordering.
 */
package com.brirevan.im.core.common.request.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 同步完成应答数据包实体
 * 
 * 正文说明见 TagValue 的定义
 */
@CommandValue(15)
public class SyncFinishAckRequestEntity extends RequestEntity {

    /**
     * 请求ID：pos：1
     */
    @TagValue(1)
    public int requestId;

    /**
     * 会话id：pos：10
     *
     * @deprecated 已废弃
     */
    @TagValue(10)
    @Deprecated
    public long dialogId;

    /**
     * 账号id：pos：11
     */
    @TagValue(11)
    public long imAccountId;

    /**
     * 注册id：pos：12
     */
    @TagValue(12)
    public long registId;

    /**
     * 会话方同步key：pos:13
     */
    @TagValue(13)
    public long syncKey;

    /**
     * Stores into the tag 1 field, since the base class setter keeps nothing.
     */
    @Override
    public void setRequestId(int requestId){
        this.requestId = requestId;
    }

    /**
     * 获取请求标识
     * @return 请求标识
     */
    @Override
    public int getRequestId() {
        return requestId;
    }

    /**
     * 获取注册id
     *
     * @return 注册id
     */
    public long getRegistId() {
        return registId;
    }

    /**
     * 获取同步key
     *
     * @return 同步key
     */
    public long getSyncKey() {
        return syncKey;
    }

    @Override
    public String toString() {
        // Still prints dialogId, so the deprecated field shows as 0 when it was never set.
        return "SyncFinishAckRequestEntity{" +
                "RID=" + requestId +
                ", dialogId=" + dialogId +
                ", imAccountId=" + imAccountId +
                ", registId=" + registId +
                ", syncKey=" + syncKey +
                '}';
    }

    /**
     * 获取会话id
     *
     * @return 会话id
     */
    @Deprecated
    public long getDialogId() {
        return dialogId;
    }

    /**
     * 获取账号id
     *
     * @return 账号id
     */
    public long getImAccountId() {
        return imAccountId;
    }

    /**
     * 设置注册id
     *
     * @param registId 注册id
     */
    public void setRegistId(long registId) {
        this.registId = registId;
    }

    /**
     * 设置同步key
     *
     * @param syncKey 同步key
     */
    public void setSyncKey(long syncKey) {
        // Any long is stored as is, with no check against earlier values.
        this.syncKey = syncKey;
    }

    /**
     * 设置会话id
     *
     * @param dialogId 会话id
     */
    @Deprecated
    public void setDialogId(long dialogId) {
        // Still updates the deprecated tag 10 field, which toString keeps printing.
        this.dialogId = dialogId;
    }

    /**
     * 设置账号id
     *
     * @param imAccountId 账号id
     */
    public void setImAccountId(long imAccountId) {
        this.imAccountId = imAccountId;
    }
}
