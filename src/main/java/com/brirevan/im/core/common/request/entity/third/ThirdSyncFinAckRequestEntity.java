/*
 * Holds an acknowledgement packet, command 116, with the request id, registration id, app key,
 * alias and sync key at tags 1 and 10 through 13. Its fields match ThirdSyncRequestEntity apart
 * from page size and mode, and it offers only plain accessors.
 */
package com.brirevan.im.core.common.request.entity.third;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;
import com.brirevan.im.core.common.request.entity.RequestEntity;

/**
 * 第三方消息同步完成ack数据包
 *
 * 正文说明见 TagValue 的定义
 */
@CommandValue(116)
public class ThirdSyncFinAckRequestEntity extends RequestEntity {

    /**
     * 请求ID：pos：1
     */
    @TagValue(1)
    public int requestId;

    /**
     * Tags 10 to 12 use the same numbers and types as in ThirdSyncRequestEntity and
     * ThirdSyncTriggerRequestEntity.
     */
    @TagValue(10)
    public long registId;

    @TagValue(11)
    public String appKey;

    @TagValue(12)
    public String alias;

    /**
     * 会话方同步key
     */
    @TagValue(13)
    public long syncKey;

    /**
     * Overrides the base setter, which discards its argument, so the id is kept at tag 1.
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

    @Override
    public String toString() {
        // Prints every field; appKey and alias are quoted, so a null shows as 'null'.
        return "ThirdSyncFinAckRequestEntity{"
                + "RID=" + requestId
                + ", registId=" + registId
                + ", appKey='" + appKey + '\''
                + ", alias='" + alias + '\''
                + ", syncKey=" + syncKey
                + '}';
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
     * 获取同步key
     *
     * @return 同步key
     */
    public long getSyncKey() {
        return syncKey;
    }

    /**
     * 设置别名
     *
     * @param alias 别名
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * 设置同步key
     *
     * @param syncKey 同步key
     */
    public void setSyncKey(long syncKey) {
        // Any long is stored without checks, including zero or a value lower than one set before.
        this.syncKey = syncKey;
    }
}
