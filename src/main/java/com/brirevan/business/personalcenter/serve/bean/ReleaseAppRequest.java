/*
 * Names one authorization to revoke by its openId and the scope to drop, both kept as plain
 * strings.
 */
package com.brirevan.business.personalcenter.serve.bean;

public class ReleaseAppRequest {
    /**
     * 授权表的id
     */
    public String openId;

    /**
     * 解除的授权范围
     */
    public String scope;

    public ReleaseAppRequest() {
    }

    public String getOpenId() {
        return openId;
    }

    public String getScope() {
        return scope;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    public String toString() {
        return "ReleaseAppRequest{" +
                "openId='" + openId + '\'' +
                ", scope='" + scope + '\'' +
                '}';
    }

    /**
     * Sets both fields at once, whereas the no-argument constructor leaves both null for the
     * setters to fill.
     */
    public ReleaseAppRequest(String openId, String scope) {
        this.openId = openId;
        this.scope = scope;
    }
}
