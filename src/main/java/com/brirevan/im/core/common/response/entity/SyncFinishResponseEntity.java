/*
 * Holds rid, code and desc under tags 1 to 3, a deprecated dialog id under tag 10, and account id,
 * regist id and sync key under tags 11 to 13. Overrides route the ResponseEntity accessors to the
 * rid, code and desc fields declared here.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 同步结束后返回
 */
@CommandValue(14)
public class SyncFinishResponseEntity extends ResponseEntity {

    @TagValue(1)
    public int rid;

    @TagValue(2)
    public int code;

    @TagValue(3)
    public String desc;

    /**
     * Tag 13 is the sync key here, matching AllSetResponseEntity but not MessageResponseEntity
     * (10) or SyncResponseEntity (15).
     */
    @TagValue(13)
    public long syncKey;

    /**
     * Deprecated, yet still tagged and still printed by toString.
     */
    @Deprecated
    @TagValue(10)
    public long dialogId;

    @TagValue(11)
    public long imAccountId;

    @TagValue(12)
    public long registId;

    /**
     * Writes the tag-2 field that getCode returns and PushResponse's code checks read.
     */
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

    @Override
    public String toString() {
        return "SyncFinishResponseEntity{" +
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

    @Deprecated
    public long getDialogId() {
        return dialogId;
    }

    public void setImAccountId(long imAccountId) {
        this.imAccountId = imAccountId;
    }

    @Deprecated
    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }
}
