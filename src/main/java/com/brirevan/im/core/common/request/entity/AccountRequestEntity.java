/*
 * Holds the fields of a register or unregister request as public fields. The class is tagged as
 * command 5, and its tag numbers, 1 and 10 to 15, match the field list in the class comment.
 * Callers fill the fields directly or through the setters, and the class does no validation of its
 * own. The status field selects the request kind using the two constants below. toString builds a
 * log line that shows whether each credential field is set without printing its value.
 */
package com.brirevan.im.core.common.request.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * required int32 request_id = 1;            // 请求id，用于消息确认获取响应
 * required int64 account_id = 10;           // 账号ID
 * required int32 business_type = 11;        // 账号类型
 * required string business_id = 12;         // 账号
 * required string business_token = 13;      // 账号token
 * required int32 status = 14;               // 状态
 * required string app_key = 15;             // 账号appKey
 *
 * 注册接口请求参数
 */
@CommandValue(5)
public class AccountRequestEntity extends RequestEntity {

    /**
     * The request id lives in this subclass field, and the overridden getRequestId and
     * setRequestId below read and write it.
     */
    @TagValue(1)
    public int requestId;
    /**
     * Carried under tag 10, the number the class comment lists for account_id.
     */
    @TagValue(10)
    public long registId;
    @TagValue(11)
    public int businessType;
    @TagValue(12)
    public String businessId;
    @TagValue(13)
    public String businessToken;
    /**
     * status：{@link #STATUS_REGISTER} 表示请求注册，{@link #STATUS_UNREGISTER} 表示请求反注册
     */
    @TagValue(14)
    public int status;
    @TagValue(15)
    public String appKey;

    /** 请求注册，状态值 */
    public static final int STATUS_REGISTER = 1;

    /** 请求反注册 ，状态值*/
    public static final int STATUS_UNREGISTER = 2;

    @Override
    public int getRequestId() {
        return requestId;
    }

    @Override
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The business id is printed in full, while token and appKey only reveal whether they are set.
     * For example, a token "abc" prints as businessToken='***' and a null token as
     * businessToken=null.
     */
    @Override
    public String toString() {
        // Masks the business token and app key.
        return "AccountRequestEntity{" +
                "RID=" + requestId +
                ", registId=" + registId +
                ", businessType=" + businessType +
                ", businessId='" + businessId + '\'' +
                ", businessToken=" + (businessToken == null ? "null" : "'***'") +
                ", status=" + status +
                ", appKey=" + (appKey == null ? "null" : "'***'") +
                '}';
    }

    public long getRegistId() {
        return registId;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getBusinessToken() {
        return businessToken;
    }

    public void setRegistId(long registId) {
        this.registId = registId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessToken(String businessToken) {
        this.businessToken = businessToken;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * Stores any int without checking it against STATUS_REGISTER (1) or STATUS_UNREGISTER (2). A
     * freshly built entity has status 0, which is neither.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
