/*
 * Unlike the sibling reply classes it names its code field respCode and declares no setCode
 * override; setRespCode and setRespDesc are the setters it declares for tags 2 and 3, and getRid,
 * getCode and getDesc are overridden to read the fields here.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 消息合并的消息返回
 */
@CommandValue(41)
public class MessageMergeResponseEntity extends ResponseEntity {

    @TagValue(1)
    public int rid;

    /**
     * getCode reads this field, so PushResponse.getCode and isOk see the reply's code.
     */
    @TagValue(2)
    public int respCode;

    @TagValue(3)
    public String desc;

    @Override
    public void setRid(int rndIdentity){

        this.rid = rndIdentity;

    }

    @Override
    public int getRid() {

        return rid;

    }

    public int getRespCode() {
        return respCode;
    }

    /**
     * Labels desc as respDesc in the printed form.
     */
    @Override
    public String toString() {
        return "MessageMergeResponseEntity{" +
                "RID=" + rid +
                ", respCode=" + respCode +
                ", respDesc='" + desc + '\'' +
                '}';
    }

    @Override
    public int getCode() {
        return respCode;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    /**
     * Returns desc under another name.
     */
    public String getRespDesc() {

        return desc;

    }

    /**
     * The setter declared here for the tag-2 value; getCode returns what it stores.
     */
    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public void setRespDesc(String desc) {
        this.desc = desc;
    }

}
