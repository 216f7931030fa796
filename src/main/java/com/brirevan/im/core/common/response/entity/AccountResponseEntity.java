/*
 * Holds rid, code and desc under tags 1 to 3 plus an IM account id and an account token under tags
 * 10 and 11. The overridden accessors make code, rid and desc reads through the ResponseEntity
 * type, such as PushResponse.getCode, return the fields declared here.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 帐号分配的消息返回
 */
@CommandValue(6)
public class AccountResponseEntity extends ResponseEntity {

    @TagValue(1)
    public int rid;

    @TagValue(2)
    public int code;

    @TagValue(3)
    public String desc;

    @TagValue(10)
    public long imAccountId;

    @TagValue(11)
    public String accountToken;

    /**
     * Writes the tag-2 field that getCode below returns, so a code set through a ResponseEntity
     * reference is what PushResponse later compares.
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

    /**
     * All five tagged fields appear in the output, accountToken included.
     */
    @Override
    public String toString() {
        return "AccountResponseEntity{" +
                "RID=" + rid +
                ", code=" + code +
                ", desc='" + desc + '\'' +
                ", imAccountId=" + imAccountId +
                ", accountToken='" + accountToken + '\'' +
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

    public String getAccountToken() {
        return accountToken;
    }

    public long getImAccountId() {
        return imAccountId;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public void setImAccountId(long imAccountId) {
        this.imAccountId = imAccountId;
    }

}
