/*
 * Holds rid, code and desc under tags 1 to 3, and a dialog id, account id, regist id, sync key and
 * byte payload under tags 10 to 14. Overridden accessors route code, rid and desc reads and writes
 * made through a ResponseEntity reference to these fields.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 并行请求装载ack
 */
@CommandValue(19)
public class AllSetResponseEntity extends ResponseEntity {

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
     * Tag 13 is the sync key here; tag numbers are set per class, and SyncResponseEntity puts
     * msgType under tag 13.
     */
    @TagValue(13)
    public long syncKey;

    /**
     * getData and setData pass this array by reference, so a caller that changes its contents
     * changes the entity too.
     */
    @TagValue(14)
    public byte[] data;

    @Override
    public void setCode(int code){

        this.code = code;

    }

    @Override
    public void setRid(int rndIdentity){

        this.rid = rndIdentity;

    }

    @Override
    public int getRid() {

        return rid;

    }

    public long getSyncKey() {
        return syncKey;
    }

    /**
     * Leaves data out, so the printed form never shows the payload bytes.
     */
    @Override
    public String toString() {
        return "AllSetResponseEntity{" +
                "RID=" + rid +
                ", code=" + code +
                ", desc='" + desc + '\'' +
                ", dialogId=" + dialogId +
                ", imAccountId=" + imAccountId +
                ", registId=" + registId +
                ", syncKey=" + syncKey +
                '}';
    }

    @Override
    public String getDesc() {

        return desc;

    }

    @Override
    public int getCode() {

        return code;

    }

    public long getRegistId() {
        return registId;
    }

    public void setSyncKey(long syncKey) {
        this.syncKey = syncKey;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getImAccountId() {
        return imAccountId;
    }

    public void setRegistId(long registId) {
        this.registId = registId;
    }

    public long getDialogId() {
        return dialogId;
    }

    public void setImAccountId(long imAccountId) {
        this.imAccountId = imAccountId;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
