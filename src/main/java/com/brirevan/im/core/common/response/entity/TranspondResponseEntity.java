/*
 * Holds the reply for command 0x15: a request id, a result code with its description, a raw byte
 * content body, a status code and extra bytes, each field marked with a TagValue number. The
 * overrides of setCode, setRid, getRid, getDesc, getCode and setDesc read and write this class's
 * own public fields. Code calling them through a ResponseEntity reference therefore sees the same
 * values as code that touches the fields directly.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

@CommandValue(0x15)
public class TranspondResponseEntity extends ResponseEntity {

    @TagValue(0x1)
    public int rid;

    @TagValue(0x2)
    public int code;

    @TagValue(0x3)
    public String desc;

    /**
     * The array is stored and returned as the same reference, with no copy, so changing the array
     * from getContent changes this entity too.
     */
    @TagValue(10)
    public byte[] content;

    @TagValue(12)
    public int statusCode;

    /**
     * Tag 11 is declared after tag 12, so the order of the fields does not follow the order of the
     * tags.
     */
    @TagValue(11)
    public byte[] extraData;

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

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        // Leaves out content and extraData, so byte bodies never show in the string. A null desc
        // prints as desc='null'.
        return "TranspondResponseEntity{" +
                "RID=" + rid +
                ", code=" + code +
                ", desc='" + desc + '\'' +
                ", statusCode=" + statusCode +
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

    public byte[] getContent() {
        return content;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setExtraData(byte[] extraData) {
        this.extraData = extraData;
    }

    public byte[] getExtraData() {
        return extraData;
    }
}
