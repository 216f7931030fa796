/*
 * Holds rid, code and desc under tags 1 to 3 and three byte arrays, a public key, a key tag and
 * key extra data, under tags 10 to 12. Overrides route the ResponseEntity accessors to the rid,
 * code and desc fields.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 获取公钥后返回的消息
 */
@CommandValue(23)
public class PublicKeyResponseEntity extends ResponseEntity {

    @TagValue(1)
    public int rid;

    @TagValue(2)
    public int code;

    @TagValue(3)
    public String desc;

    /**
     * The getters return these arrays themselves, not copies, so a caller that changes one changes
     * the entity.
     */
    @TagValue(10)
    public byte[] publicKey;

    @TagValue(11)
    public byte[] keyTag;

    @TagValue(12)
    public byte[] keyExtra;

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

    public byte[] getPublicKey() {
        return publicKey;
    }

    /**
     * Prints only rid, code and desc; none of the three key arrays appears.
     */
    @Override
    public String toString() {
        return "PublicKeyResponseEntity{" +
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

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setKeyTag(byte[] keyTag) {
        this.keyTag = keyTag;
    }

    public byte[] getKeyTag() {
        return keyTag;
    }

    public void setKeyExtra(byte[] keyExtra) {
        this.keyExtra = keyExtra;
    }

    public byte[] getKeyExtra() {
        return keyExtra;
    }
}
