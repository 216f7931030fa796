/*
 * Holds a forward request, command 20, made of a request id, a url, an integer method code, and
 * two raw byte arrays: data for the body and payload carried as is. Setters store the references
 * they are given and getters return them, so the arrays are shared with the caller rather than
 * copied.
 */
package com.brirevan.im.core.common.request.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

/**
 * 转发请求包实体
 *
 * 正文说明见 TagValue 的定义
 */
@CommandValue(20)
public class TranspondRequestEntity extends RequestEntity {

    /**
     * 请求ID：pos：1
     */
    @TagValue(1)
    public int requestId;

    /**
     * 地址：pos：10
     */
    @TagValue(10)
    public String url;

    /**
     * 请求方法： pos：11
     */
    @TagValue(11)
    public int method;

    /**
     * 数据
     */
    @TagValue(12)
    public byte[] data;

    /**
     * 扩展字段透传
     */
    @TagValue(13)
    public byte[] payload;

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
     * 获取请求方法
     * @return 请求方法
     */
    public int getMethod() {
        return method;
    }

    @Override
    public String toString() {
        // Prints only the request id, url and method; data and payload are left out, so their
        // bytes never reach the text.
        return "TranspondRequestEntity{" +
                "RID=" + requestId +
                ", url='" + url + '\'' +
                ", method=" + method +
                '}';
    }

    /**
     * 获取url
     * @return url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置请求method
     * @param method 请求method
     */
    public void setMethod(int method) {
        // Any int is accepted; this class does not map the code to a method name.
        this.method = method;
    }

    /**
     * 获取请求体数据
     * @return 请求体数据
     */
    public byte[] getData() {
        return data;
    }

    /**
     * 设置请求url
     * @param url 请求url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置请求体
     * @param  data 请求体
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Stores the extension bytes at tag 13; null is accepted and simply kept.
     */
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
