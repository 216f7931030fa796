/*
 * Holds a packet, command 100, that carries a registration id, an app key, an alias and a single
 * tag string, plus the request id at tag 1. All five are public fields with matching accessors,
 * and nothing here splits, trims or checks the strings.
 */
package com.brirevan.im.core.common.request.entity.third;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;
import com.brirevan.im.core.common.request.entity.RequestEntity;

/**
 * 给服务端推送tag和别名
 *
 * 正文说明见 TagValue 的定义
 */
@CommandValue(100)
public class AliasAndTagRequestEntity extends RequestEntity {

    /**
     * 请求ID：pos：1
     */
    @TagValue(1)
    public int requestId;

    @TagValue(10)
    public long registId;

    @TagValue(11)
    public String appKey;

    @TagValue(12)
    public String alias;

    @TagValue(13)
    public String tag;

    /**
     * Overrides the base setter, which stores nothing, so the id lands in the tag 1 field.
     */
    @Override
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /**
     * 获取请求标识
     *
     * @return 请求标识
     */
    @Override
    public int getRequestId() {
        return requestId;
    }

    /**
     * 获取tag
     *
     * @return tag
     */
    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        // Builds one line with every field and wraps appKey, alias and tag in single quotes, so a
        // null string shows as 'null'.
        return "AliasAndTagRequestEntity{RID=" + requestId + ", registId=" + registId + ", appKey='"
                + appKey + '\'' + ", alias='" + alias + '\'' + ", tag='" + tag + '\'' + '}';
    }

    /**
     * 获取注册id
     *
     * @return 注册id
     */
    public long getRegistId() {
        return registId;
    }

    /**
     * 获取appkey
     *
     * @return appkey
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * 设置标签
     *
     * @param tag 标签
     */
    public void setTag(String tag) {
        // Replaces any earlier tag; the field holds only one string.
        this.tag = tag;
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
     * 设置appkey
     *
     * @param appKey appkey
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * 获取别名
     *
     * @return 别名
     */
    public String getAlias() {
        return alias;
    }

    /**
     * 设置别名
     *
     * @param alias 别名
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }
}
