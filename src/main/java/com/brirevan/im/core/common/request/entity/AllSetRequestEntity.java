/*
 * Carries a background-setting request tagged as command 18: dialog and account ids, an upload url
 * and method, plus two raw byte fields under tags 15 and 16 that the class comment does not list.
 * Three setters (setPayload, setUrl, setMethod) return this so calls can be chained, while the
 * rest return void. toString prints the ids, url and method but leaves out both byte arrays.
 */
package com.brirevan.im.core.common.request.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * required int32 request_id = 1;         // 请求id，用于消息确认获取响应
 * required int64 dialog_id = 10;         // 会话ID
 * required int64 account_id = 11;        // 自身帐号的ID
 * required int64 regist_id = 12;         // imcs帐号的ID
 * required string url = 13;              // 上传地址url
 * required int32 method = 14;            // 上传方式
 * 设置背景AllSetRequest
 */
@CommandValue(18)
public class AllSetRequestEntity extends RequestEntity {

    @TagValue(1)
    public int requestId;
    @TagValue(10)
    public long dialogId;
    @TagValue(11)
    public long imAccountId;
    @TagValue(12)
    public long registId;
    @TagValue(13)
    public String url;
    @TagValue(14)
    public int method;
    /**
     * The setters store the caller's array reference and the getters hand the same reference back.
     * Changing the array after setting it therefore changes what this entity holds.
     */
    @TagValue(15)
    public byte[] payload;
    @TagValue(16)
    public byte[] extraData; //额外内容

    @Override
    public int getRequestId() {
        return requestId;
    }

    public long getRegistId() {
        return registId;
    }

    @Override
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /**
     * Neither payload nor extraData appears here, so a log line gives no hint of their size or
     * whether they are null.
     */
    @Override
    public String toString() {
        return "AllSetRequestEntity{" +
                "RID=" + requestId +
                ", dialogId=" + dialogId +
                ", imAccountId=" + imAccountId +
                ", registId=" + registId +
                ", url='" + url + '\'' +
                ", method=" + method +
                '}';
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

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public void setImAccountId(long imAccountId) {
        this.imAccountId = imAccountId;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * Returns this for chaining, for example new
     * AllSetRequestEntity().setUrl(u).setMethod(m).setPayload(p). setExtraData returns void, so it
     * has to be a separate statement.
     */
    public AllSetRequestEntity setPayload(byte[] payload) {
        this.payload = payload;
        return this;
    }

    public byte[] getExtraData() {
        return extraData;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public AllSetRequestEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public AllSetRequestEntity setMethod(int method) {
        this.method = method;
        return this;
    }

    public void setExtraData(byte[] extraData) {
        this.extraData = extraData;
    }
}
