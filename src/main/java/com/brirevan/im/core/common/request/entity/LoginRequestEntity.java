package com.brirevan.im.core.common.request.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * required int32 request_id = 1;
 * required int64 regist_id = 10;
 * required string regist_token = 11;
 *
 * 登录请求, with what the regist reply gave; the reply (LoginResponseEntity) carries the encrypt key
 */
@CommandValue(3)
public class LoginRequestEntity extends RequestEntity {
    /**
     * Tag numbers must match the proto fields listed above.
     */
    @TagValue(1)
    public int requestId;
    @TagValue(10)
    public long registId;
    @TagValue(11)
    public String registToken;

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
        // The output leaves out registToken.
        return "LoginRequestEntity{RID=" + requestId + ", registId=" + registId + '}';
    }
}
