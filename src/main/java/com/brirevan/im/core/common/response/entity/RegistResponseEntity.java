/*
 * Holds rid, code and desc under tags 1 to 3 plus a regist id and regist token under tags 10 and
 * 11, with overrides that route the ResponseEntity accessors to these fields.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 注册的消息返回
 */
@CommandValue(2)
public class RegistResponseEntity extends ResponseEntity {

    @TagValue(1)
    public int rid;

    @TagValue(2)
    public int code;

    @TagValue(3)
    public String desc;

    /**
     * The regist id is under tag 10 here, while AllSet, SyncFinish, Sync and PushResponseEntity
     * carry their regist id under tag 12.
     */
    @TagValue(10)
    public long registId;

    @TagValue(11)
    public String registToken;

    /**
     * PushResponse.isRegistSuccess reads this code together with type 2.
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
        return "RegistResponseEntity{" +
                "RID=" + rid +
                ", code=" + code +
                ", desc='" + desc + '\'' +
                ", registId=" + registId +
                ", registToken='" + registToken + '\'' +
                '}';
    }

    @Override
    public String getDesc() {

        return desc;

    }

    /**
     * A type-2 reply with code 4200 passes isRegistSuccess; the same reply with code 200 passes
     * isOk but not isRegistSuccess.
     */
    @Override
    public int getCode() {

        return code;

    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRegistToken() {
        return registToken;
    }

    public long getRegistId() {
        return registId;
    }

    public void setRegistToken(String registToken) {
        this.registToken = registToken;
    }

    public void setRegistId(long registId) {
        this.registId = registId;
    }

}
