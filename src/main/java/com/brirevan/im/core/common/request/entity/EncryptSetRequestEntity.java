package com.brirevan.im.core.common.request.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * required int32 request_id = 1;         // 请求id，用于消息确认获取响应
 * required int32 encrypt_type = 10;      // 加密类型
 * required bytes encrypt_key = 11;       // 加密密钥
 *
 * 设置加密密钥
 * EncryptSetRequestEntity
 */
@CommandValue(33)
public class EncryptSetRequestEntity extends RequestEntity {

    /**
     * Only three tagged fields: request ID, encryption type and key.
     */
    @TagValue(1)
    public int requestId;
    @TagValue(10)
    public int encryptType;
    /**
     * Stored by reference; changing the array after calling the setter changes what is sent.
     */
    @TagValue(11)
    public byte[] encryptKey;

    @Override
    public int getRequestId() {
        return requestId;
    }

    @Override
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getEncryptType() {
        return encryptType;
    }

    @Override
    public String toString() {
        // Only the key length is printed, or "null" when no key is set.
        return "EncryptSetRequestEntity{" +
                "RID=" + requestId +
                ", encryptType=" + encryptType +
                ", encryptKey=" + (encryptKey == null ? "null" : "[" + encryptKey.length + " bytes]") +
                '}';
    }

    public void setEncryptKey(byte[] encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public byte[] getEncryptKey() {
        return encryptKey;
    }
}
