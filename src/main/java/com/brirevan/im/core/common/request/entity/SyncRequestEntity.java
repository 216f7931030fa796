package com.brirevan.im.core.common.request.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 同步请求数据包实体
 *
 * 正文说明见 TagValue 的定义
 */
@CommandValue(12)
public class SyncRequestEntity extends RequestEntity {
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
     * 每页获取的最大条数 pos:14
     */
    @TagValue(14)
    public int pageSize;

    /**
     * 拉取消息模式 pos:15
     *
     * @deprecated 该字段废弃
     */
    @TagValue(15)
    @Deprecated
    public int mode;

    /**
     * Overrides the base no-op so the id lands in the tag-1 field.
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

    /**
     * Both deprecated fields, dialogId and mode, are still printed and still carry tags, so they
     * are still sent, as 0 unless set.
     */
    @Override
    public String toString() {
        return "SyncRequestEntity{" +
                "RID=" + requestId +
                ", dialogId=" + dialogId +
                ", imAccountId=" + imAccountId +
                ", registId=" + registId +
                ", syncKey=" + syncKey +
                ", pageSize=" + pageSize +
                ", mode=" + mode +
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
        this.syncKey = syncKey;
    }

    /**
     * 设置会话id
     *
     * @param dialogId 会话id
     */
    @Deprecated
    public void setDialogId(long dialogId) {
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

    /**
     * 设置每页最大拉取数量
     *
     * @param pageSize 每页最大拉取数量
     */
    public void setPageSize(int pageSize) {
        // No range check is done here, so 0 or a negative value goes out as it is.
        this.pageSize = pageSize;
    }

    /**
     * 获取每页最大拉取数量
     *
     * @return 每页最大拉取数量
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 设置拉取消息的模式
     *
     * @param mode 拉取模式
     */
    public void setMode(int mode){
        // Deprecated, but tag 15 is still present, so the value is still sent.
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
