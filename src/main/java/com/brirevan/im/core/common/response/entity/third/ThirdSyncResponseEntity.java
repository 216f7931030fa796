/*
 * Holds the reply to command 0x72, which has the most fields of the sync replies here: a request
 * id, a result code and a description, then a package name, extra info, a byte payload, a sync id,
 * a message and a timestamp under tags 10 to 15. The ResponseEntity accessor overrides read and
 * write this class's own fields. Every other field has a plain getter and setter. No toString is
 * declared in this class.
 */
package com.brirevan.im.core.common.response.entity.third;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;
import com.brirevan.im.core.common.response.entity.ResponseEntity;

@CommandValue(0x72)
public class ThirdSyncResponseEntity extends ResponseEntity {

    @TagValue(0x01)
    public int rid;

    @TagValue(0x02)
    public int code;

    @TagValue(0x03)
    public String desc;

    @TagValue(10)
    public String pkgName;

    @TagValue(11)
    public String extraInfo;

    /**
     * Stored and returned as the same array reference, with no copy, so changes made through the
     * result of getPayload change this entity.
     */
    @TagValue(12)
    public byte[] payload;

    /**
     * A primitive long, like timestamp, so it reads 0 until setSyncId is called.
     */
    @TagValue(13)
    public long syncId;

    @TagValue(14)
    public String message;

    @TagValue(15)
    public long timestamp;


    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public void setRid(int rid) {
        this.rid = rid;
    }

    @Override
    public int getRid() {
        return rid;
    }

    public String getPkgName() {
        return pkgName;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getSyncId() {
        return syncId;
    }

    public void setSyncId(long syncId) {
        this.syncId = syncId;
    }
}
