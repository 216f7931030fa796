/*
 * Holds one banner entry as public fields: a banner string, a jump URL, a numeric type and two
 * Long times. Getters and setters read and write those same fields, and toString prints every
 * field.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;

public class ActiveBannerResp implements Serializable {

    public String osBanner;
    public String jumpUrl;
    public Integer type;
    /**
     * Both times are boxed Long, so an unset time stays null, and unboxing it into long arithmetic
     * throws NullPointerException.
     */
    public Long expireTime;
    public Long createTime;

    public Long getCreateTime() {
        return createTime;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getOsBanner() {
        return osBanner;
    }

    public Integer getType() {
        return type;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setOsBanner(String osBanner) {
        this.osBanner = osBanner;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ActiveBannerResp{" +
            "osBanner='" + osBanner + '\'' +
            ", jumpUrl='" + jumpUrl + '\'' +
            ", type=" + type +
            ", expireTime=" + expireTime +
            ", createTime=" + createTime +
            '}';
    }
}
