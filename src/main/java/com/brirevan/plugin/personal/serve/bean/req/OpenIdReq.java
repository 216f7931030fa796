/*
 * Request body carrying one open id, set through the constructor.
 */
package com.brirevan.plugin.personal.serve.bean.req;

public class OpenIdReq {
    public String openId;

    public OpenIdReq(String openId) {
        this.openId = openId;
    }
}
