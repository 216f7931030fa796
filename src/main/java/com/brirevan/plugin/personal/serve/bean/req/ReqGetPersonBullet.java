/*
 * Request holding a watch id, set through its only setter.
 */
package com.brirevan.plugin.personal.serve.bean.req;

public class ReqGetPersonBullet {
    public String watchId;

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }
}
