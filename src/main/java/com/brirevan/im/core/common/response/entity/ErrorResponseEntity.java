/*
 * Holds only rid, code and desc under tags 1 to 3, under CommandValue 1000, and overrides the
 * ResponseEntity accessors so callers holding the base type reach these fields.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 错误的返回
 */
@CommandValue(1000)
public class ErrorResponseEntity extends ResponseEntity {

    @TagValue(1)
    public int rid;

    @TagValue(2)
    public int code;

    @TagValue(3)
    public String desc;

    /**
     * Writes the tag-2 field returned by getCode; PushResponse.isOk passes it only when it equals
     * 200.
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
        return "ErrorResponseEntity{" +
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
