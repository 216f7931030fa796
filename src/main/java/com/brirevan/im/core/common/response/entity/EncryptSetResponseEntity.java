/*
 * Holds only rid, code and desc under tags 1 to 3, with overrides that route the ResponseEntity
 * accessors to them. PushResponse.isSyncSuccess tests type 34, the same number as this class's
 * CommandValue, together with code 5200.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 加密配置后返回的消息
 */
@CommandValue(34)
public class EncryptSetResponseEntity extends ResponseEntity {

    @TagValue(1)
    public int rid;

    @TagValue(2)
    public int code;

    @TagValue(3)
    public String desc;

    /**
     * Stores the tag-2 value that getCode returns and that PushResponse's code checks read.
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
        return "EncryptSetResponseEntity{" +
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
