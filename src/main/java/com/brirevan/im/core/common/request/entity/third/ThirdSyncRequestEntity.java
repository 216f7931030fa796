/*
 * Holds a pull request for third-party messages, command 113: request id, registration id, app
 * key, alias, sync key, a page size and a deprecated mode, at tags 1 and 10 through 15. Tags 10 to
 * 13 match ThirdSyncFinAckRequestEntity, and pageSize and mode are the two extra fields. Setters
 * assign and getters return with no checks, so a page size of zero or below is kept as is.
 */
package com.brirevan.im.core.common.request.entity.third;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;
import com.brirevan.im.core.common.request.entity.RequestEntity;

/**
 * 拉取第三方消息请求包
 *
 * 正文说明见 TagValue 的定义
 */
@CommandValue(113)
public class ThirdSyncRequestEntity extends RequestEntity {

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

    /**
     * 会话方同步key
     */
    @TagValue(13)
    public long syncKey;

    /**
     * 每页获取的最大条数
     */
    @TagValue(14)
    public int pageSize;

    /**
     * 拉取消息模式
     *
     * @deprecated 该字段废弃
     */
    @TagValue(15)
    @Deprecated
    public int mode;

    /**
     * Overrides the base setter, which keeps nothing, so the id lands in the tag 1 field.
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
     * 设置
     *
     * @param pageSize 每页个数
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 获取
     *
     * @return 每页个数
     */
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public String toString() {
        // Lists all seven fields, the deprecated mode included, and quotes appKey and alias.
        return "ThirdSyncRequestEntity{"
                + "RID=" + requestId
                + ", registId=" + registId
                + ", appKey='" + appKey + '\''
                + ", alias='" + alias + '\''
                + ", syncKey=" + syncKey
                + ", pageSize=" + pageSize
                + ", mode=" + mode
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
     * 获取模式
     */
    public int getMode() {
        // Still returns the deprecated tag 15 value, which stays 0 unless setMode was called.
        return mode;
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
        // Any long is stored as given; no comparison with an earlier key is made.
        this.syncKey = syncKey;
    }

    /**
     * 拉取消息的模式
     *
     * @param mode 拉取消息的模式
     */
    public void setMode(int mode) {
        // Writes the deprecated tag 15 field, which toString still prints.
        this.mode = mode;
    }
}
