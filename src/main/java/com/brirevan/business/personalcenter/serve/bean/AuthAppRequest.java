package com.brirevan.business.personalcenter.serve.bean;

/**
 * Request for the apps authorized under an authorization id.
 */
public class AuthAppRequest {
    public int authId;

    /**
     * authId is stored as given; no range is checked.
     */
    public AuthAppRequest(int authId) {
        this.authId = authId;
    }
}
