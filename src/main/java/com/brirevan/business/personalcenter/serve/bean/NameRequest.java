package com.brirevan.business.personalcenter.serve.bean;

/**
 * Request to change the baby name of a watch.
 */
public class NameRequest {
    public String watchId;
    public String name;

    /**
     * The name is stored as given, without trimming or checking.
     */
    public NameRequest(String watchId, String name) {
        this.watchId = watchId;
        this.name = name;
    }
}
