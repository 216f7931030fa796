/*
 * Holds a memory record: an id, a watchId, an account id and name, and a list of QiniuTokenVo
 * entries, each with a sourceKey and a sourceUrl. The nested class is inner and non-static, so
 * each instance holds a hidden reference to a RespMemory and can only be created through one, for
 * example outer.new QiniuTokenVo().
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.List;

/**
 * Title : 回忆
 *
 */
public class RespMemory implements Serializable {
    public String id;
    public String watchId;
    public String memoryAccountId;
    public String memoryAccountName;
    /**
     * The lint suppression covers the List field type, which is not itself declared Serializable.
     * QiniuTokenVo implements Serializable, so a list holding entries serializes with the response.
     * A null or empty list serializes without error.
     */
    @SuppressLint("XTC_Serializable")
    public List<QiniuTokenVo> qiniuTokenVo;

    public String getId() {
        return id;
    }

    public String getMemoryAccountId() {
        return memoryAccountId;
    }

    public String getMemoryAccountName() {
        return memoryAccountName;
    }

    public List<QiniuTokenVo> getQiniuTokenVo() {
        return qiniuTokenVo;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemoryAccountId(String memoryAccountId) {
        this.memoryAccountId = memoryAccountId;
    }

    public void setMemoryAccountName(String memoryAccountName) {
        this.memoryAccountName = memoryAccountName;
    }

    public void setQiniuTokenVo(List<QiniuTokenVo> qiniuTokenVo) {
        this.qiniuTokenVo = qiniuTokenVo;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    /**
     * The list prints through each element's Object.toString, since QiniuTokenVo declares none, so
     * entries show as a class name and hash rather than their keys.
     */
    @Override
    public String toString() {
        return "RespMemory{" +
                "id='" + id + '\'' +
                ", watchId='" + watchId + '\'' +
                ", memoryAccountId='" + memoryAccountId + '\'' +
                ", memoryAccountName='" + memoryAccountName + '\'' +
                ", qiniuTokenVo=" + qiniuTokenVo +
                '}';
    }

    /**
     * Because it is non-static, serializing a QiniuTokenVo also writes the RespMemory that
     * encloses it, and creating one with new requires an enclosing instance.
     */
    public class QiniuTokenVo implements Serializable {
        public String sourceKey;
        public String sourceUrl;
    }
}
