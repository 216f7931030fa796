/*
 * Carries an account id and sync key under tags 11 and 12 plus a deprecated dialog id under tag
 * 10; it declares no rid, code or desc field and no override for them. Its CommandValue 11 is one
 * of the five type numbers PushResponse treats as ok whatever the code.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 主动推送sync前的消息
 */
@CommandValue(11)
public class SyncInformResponseEntity extends ResponseEntity {

    /**
     * Deprecated, yet toString still prints it.
     */
    @Deprecated
    @TagValue(10)
    public long dialogId;

    @TagValue(11)
    public long imAccountId;

    @TagValue(12)
    public long syncKey;

    @Deprecated
    public long getDialogId() {
        return dialogId;
    }

    public long getImAccountId() {
        return imAccountId;
    }

    public long getSyncKey() {
        return syncKey;
    }

    @Override
    public String toString() {
        return "SyncInformResponseEntity{" +
                "dialogId=" + dialogId +
                ", imAccountId=" + imAccountId +
                ", syncKey=" + syncKey +
                '}';
    }

    @Deprecated
    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public void setImAccountId(long imAccountId) {
        this.imAccountId = imAccountId;
    }

    public void setSyncKey(long syncKey) {
        this.syncKey = syncKey;
    }
}
