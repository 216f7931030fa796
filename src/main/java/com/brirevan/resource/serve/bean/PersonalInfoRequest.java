package com.brirevan.resource.serve.bean;

/**
 * Request for a watch's personal info.
 */
public class PersonalInfoRequest {
    public String watchId;

    /**
     * watchId is stored as given, without checks.
     */
    public PersonalInfoRequest(String watchId) {
        this.watchId = watchId;
    }
}
