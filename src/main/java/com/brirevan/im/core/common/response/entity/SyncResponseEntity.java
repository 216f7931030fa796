/*
 * Carries one synced message as a reply: rid, code and desc under tags 1 to 3, then the same
 * message fields and tag numbers as PushResponseEntity under tags 10 to 18. Overrides route the
 * ResponseEntity accessors for code, rid and desc to the fields declared here, so PushResponse's
 * code checks see them.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * Sync推送完成后的消息
 */
@CommandValue(13)
public class SyncResponseEntity extends ResponseEntity {

    @TagValue(1)
    public int rid;

    @TagValue(2)
    public int code;

    @TagValue(3)
    public String desc;

    @TagValue(10)
    public long dialogId;

    @TagValue(11)
    public long imAccountId;

    @TagValue(12)
    public long registId;

    /**
     * msgType takes tag 13 here, the tag that holds the sync key in SyncFinishResponseEntity and
     * AllSetResponseEntity, so a tag number has meaning only within its own class.
     */
    @TagValue(13)
    public int msgType;

    /**
     * The sync key is under tag 15, after data's 14, even though it is declared first.
     */
    @TagValue(15)
    public long syncKey;

    /**
     * Payload bytes, held and returned by reference; toString leaves them out while printing every
     * other field.
     */
    @TagValue(14)
    public byte[] data;

    @TagValue(16)
    public String msgId;

    @TagValue(17)
    public long createTime;

    @TagValue(18)
    public int contentType;

    @Override
    public void setCode(int code){

        this.code = code;

    }

    /**
     * Returns the tag-2 field, which PushResponse.getCode, isOk and needsRetry read through the
     * entity.
     */
    @Override
    public int getCode(){

        return this.code;

    }

    @Override
    public int getRid() {

        return rid;

    }

    public long getRegistId() {
        return registId;
    }

    public int getMsgType() {
        return msgType;
    }

    @Override
    public String toString() {
        return "SyncResponseEntity{" +
                "RID=" + rid +
                ", code=" + code +
                ", desc='" + desc + '\'' +
                ", dialogId=" + dialogId +
                ", imAccountId=" + imAccountId +
                ", registId=" + registId +
                ", msgType=" + msgType +
                ", syncKey=" + syncKey +
                ", msgId='" + msgId + '\'' +
                ", createTime=" + createTime +
                ", contentType=" + contentType +
                '}';
    }

    @Override
    public String getDesc() {

        return desc;

    }

    @Override
    public void setRid(int rndIdentity){

        this.rid = rndIdentity;

    }

    public long getImAccountId() {
        return imAccountId;
    }

    public void setRegistId(long registId) {
        this.registId = registId;
    }

    public long getSyncKey() {
        return syncKey;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getDialogId() {
        return dialogId;
    }

    public void setImAccountId(long imAccountId) {
        this.imAccountId = imAccountId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSyncKey(long syncKey) {
        this.syncKey = syncKey;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public byte[] getData() {
        return data;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
