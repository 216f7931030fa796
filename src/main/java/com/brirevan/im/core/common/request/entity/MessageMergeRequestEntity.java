/*
 * Wraps one merged-message payload as command 29, holding only a request id under tag 1 and a
 * content byte array under tag 10. toString prints just the request id, so content never appears
 * in a log line.
 */
package com.brirevan.im.core.common.request.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 合并消息
 * required int32 request_id = 1;         // 请求id，用于消息确认获取响应
 * required bytes content = 10;           // 消息内容
 *
 * MessageMergeRequestEntity
 */
@CommandValue(29)
public class MessageMergeRequestEntity extends RequestEntity {

    @TagValue(1)
    public int requestId;
    @TagValue(10)
    public byte[] content;

    @Override
    public int getRequestId() {
        return requestId;
    }

    @Override
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "MessageMergeRequestEntity{" +
                "RID=" + requestId +
                '}';
    }

    /**
     * Keeps the caller's array itself rather than a copy, and a null content is accepted and
     * returned unchanged by getContent.
     */
    public void setContent(byte[] content) {
        this.content = content;
    }

    public byte[] getContent() {
        return content;
    }
}
