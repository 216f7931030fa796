/*
 * Holds the message, extra info and timestamp for command 0x70 under tags 0x0a to 0x0c, each with
 * a plain getter and setter. It declares no rid, code or desc of its own and overrides no
 * ResponseEntity accessor, so those behave as ResponseEntity defines them.
 */
package com.brirevan.im.core.common.response.entity.third;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;
import com.brirevan.im.core.common.response.entity.ResponseEntity;

/**
 * 通知同步的请求响应
 */
@CommandValue(0x70)
public class ThirdSyncInformResponseEntity extends ResponseEntity {

    @TagValue(0x0a)
    public String message;

    @TagValue(0x0b)
    public String extraInfo;

    /**
     * A primitive long, so it reads 0 until setTimestamp is called.
     */
    @TagValue(0x0c)
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getMessage() {
        return message;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
