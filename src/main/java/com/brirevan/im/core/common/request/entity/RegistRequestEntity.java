package com.brirevan.im.core.common.request.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * required int32 request_id = 1;
 * required string device_id = 10;
 * required string app_key = 11;
 *
 * 注册请求; the reply (RegistResponseEntity) carries the regist id and token
 */
@CommandValue(1)
public class RegistRequestEntity extends RequestEntity {
    /**
     * Tag numbers must match the proto fields listed above.
     */
    @TagValue(1)
    public int requestId;
    @TagValue(10)
    public String deviceId;
    @TagValue(11)
    public String appKey;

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
        // The output includes deviceId and appKey.
        return "RegistRequestEntity{RID=" + requestId + ", deviceId='" + deviceId + "', appKey='" + appKey + "'}";
    }
}
