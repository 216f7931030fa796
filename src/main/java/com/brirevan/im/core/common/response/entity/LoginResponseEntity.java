/*
 * Holds rid, code and desc under tags 1 to 3, plus an encryption key, encryption type and server
 * time under tags 10 to 12. PushResponse.isLoginSuccess tests type 4, the same number as this
 * class's CommandValue, against code STATUS_LOGIN_OK (3200).
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 登录的消息返回
 */
@CommandValue(4)
public class LoginResponseEntity extends ResponseEntity {

    @TagValue(1)
    public int rid;

    @TagValue(2)
    public int code;

    @TagValue(3)
    public String desc;

    @TagValue(10)
    public String encryptKey;

    @TagValue(11)
    public int encryptType;

    @TagValue(12)
    public long serverTime;

    /**
     * Routes code written through a ResponseEntity reference to the tag-2 field here, which
     * getCode returns for the login check.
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

    public int getEncryptType() {
        return encryptType;
    }

    /**
     * Prints encryptKey in full alongside the other five fields.
     */
    @Override
    public String toString() {
        return "LoginResponseEntity{" +
                "RID=" + rid +
                ", code=" + code +
                ", desc='" + desc + '\'' +
                ", encryptKey='" + encryptKey + '\'' +
                ", encryptType=" + encryptType +
                ", serverTime=" + serverTime +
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

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
