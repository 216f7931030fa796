/*
 * A public key request, tagged as command 22, that carries nothing but the request id under tag 1.
 * Its accessors override the superclass pair, and toString prints only that id.
 */
package com.brirevan.im.core.common.request.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * required int32 request_id = 1;         // 请求id，用于消息确认获取响应
 *
 * 公钥请求
 * PublicKeyRequestEntity
 */
@CommandValue(22)
public class PublicKeyRequestEntity extends RequestEntity {

    /**
     * Stays 0 until setRequestId is called; the class has no other state.
     */
    @TagValue(1)
    public int requestId;

    @Override
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public int getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "PublicKeyRequestEntity{" +
                "RID=" + requestId +
                '}';
    }
}
