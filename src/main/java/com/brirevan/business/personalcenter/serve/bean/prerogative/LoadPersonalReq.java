package com.brirevan.business.personalcenter.serve.bean.prerogative;

/**
 * Request for the prerogatives a watch holds.
 */
public class LoadPersonalReq {
    public String watchId;

    /**
     * The watch id is kept as given, null included.
     */
    public LoadPersonalReq(String watchId) {
        this.watchId = watchId;
    }
}
