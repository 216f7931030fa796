/*
 * Holds only rid, code and desc under tags 1 to 3, with overrides that route the ResponseEntity
 * accessors to these fields.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 收包处理ack
 */
@CommandValue(17)
public class ReadAckResponseEntity extends ResponseEntity {

    @TagValue(1)
    public int rid;

    @TagValue(2)
    public int code;

    @TagValue(3)
    public String desc;

    /**
     * Writes the tag-2 field returned by getCode, which PushResponse.isOk compares with 200.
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

    @Override
    public String toString() {
        return "ReadAckResponseEntity{" +
                "RID=" + rid +
                ", code=" + code +
                ", desc='" + desc + '\'' +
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


}
