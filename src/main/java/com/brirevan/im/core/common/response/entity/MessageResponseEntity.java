/*
 * Holds rid, code and desc under tags 1 to 3 and a sync key under tag 10, with overrides that
 * route the ResponseEntity accessors to these fields.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 发送消息消息返回
 */
@CommandValue(10)
public class MessageResponseEntity extends ResponseEntity {

    @TagValue(1)
    public int rid;

    @TagValue(2)
    public int code;

    @TagValue(3)
    public String desc;

    /**
     * The sync key sits under tag 10 here but under tag 13 in SyncFinishResponseEntity and
     * AllSetResponseEntity and tag 15 in SyncResponseEntity, so tags must be read per class.
     */
    @TagValue(10)
    public long syncKey;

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

    @Override
    public String toString() {
        return "MessageResponseEntity{" +
                "RID=" + rid +
                ", code=" + code +
                ", desc='" + desc + '\'' +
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

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getSyncKey() {
        return syncKey;
    }

    public void setSyncKey(long syncKey) {
        this.syncKey = syncKey;
    }

}
