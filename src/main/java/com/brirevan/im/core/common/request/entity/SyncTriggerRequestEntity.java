/*
 * Holds a trigger packet, command 25, whose fields are the request id, account id, account token,
 * registration id, and a push type and push token pair, tagged 1 and 10 through 14. Only the
 * accessors below touch them. The strings may stay null, and toString then prints them as null.
 */
package com.brirevan.im.core.common.request.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 拉取离线消息触发包实体
 *
 * 正文说明见 TagValue 的定义
 */
@CommandValue(25)
public class SyncTriggerRequestEntity extends RequestEntity {

    /**
     * 请求ID：pos：1
     */
    @TagValue(1)
    public int requestId;

    /**
     * 账号id：pos：10
     */
    @TagValue(10)
    public long accountId;

    /**
     * 账号认证信息：pos：11
     */
    @TagValue(11)
    public String accountToken;

    /**
     * 注册id：pos：12
     */
    @TagValue(12)
    public long registId;

    /**
     * 推送类型：pos：13
     */
    @TagValue(13)
    public String apnsType;

    /**
     * 推送token：pos：14
     */
    @TagValue(14)
    public String apnsToken;

    /**
     * Keeps the id in this class's tag 1 field, since the base setter discards it.
     */
    @Override
    public void setRequestId(int requestId){
        this.requestId = requestId;
    }

    /**
     * 获取请求标识
     * @return 请求标识
     */
    @Override
    public int getRequestId() {
        return requestId;
    }

    /**
     * 获取apns 信息
     * @return apns类型
     */
    public String getApnsType() {
        return apnsType;
    }

    @Override
    public String toString() {
        // Prints every field, the two token strings included, with single quotes around each
        // string.
        return "SyncTriggerRequestEntity{" +
                "RID=" + requestId +
                ", accountId=" + accountId +
                ", accountToken='" + accountToken + '\'' +
                ", registId=" + registId +
                ", apnsType='" + apnsType + '\'' +
                ", apnsToken='" + apnsToken + '\'' +
                '}';
    }

    /**
     * 获取账号id
     *
     * @return accountId 账号id
     */
    public long getAccountId() {
        return accountId;
    }

    /**
     * 获取注册id
     *
     * @return registId 注册id
     */
    public long getRegistId() {
        return registId;
    }

    /**
     * 设置推送类型
     *
     * @param aoppsType 推送类型
     */
    public void setApnsType(String aoppsType) {
        // The aoppsType argument is what lands in apnsType; no other method writes that field.
        this.apnsType = aoppsType;
    }

    /**
     * 设置账号id
     *
     * @param accountId 账号id
     */
    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }


    /**
     * 设置注册id
     *
     * @param registId 注册id
     */
    public void setRegistId(long registId) {
        this.registId = registId;
    }

    /**
     * 获取账号token
     *
     * @return 账号token
     */
    public String getAccountToken() {
        return accountToken;
    }

    /**
     * 获取推送token
     *
     * @return 推送token
     */
    public String getApnsToken() {
        return apnsToken;
    }

    /**
     * 设置账号token
     *
     * @param accountToken 账号token
     */
    public void setAccountToken(String accountToken) {
        // Stores the string reference unchanged; null is allowed and toString prints it as null.
        this.accountToken = accountToken;
    }

    /**
     * 设置推送token
     *
     * @param apnsToken 推送token
     */
    public void setApnsToken(String apnsToken) {
        // Plain assignment with no validation; an empty or null token is kept as given.
        this.apnsToken = apnsToken;
    }
}
