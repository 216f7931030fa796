/*
 * Body of a moment to publish: its resource type and URL, text, type and extra data. The watch id
 * is filled in separately.
 */
package com.brirevan.business.personalcenter.serve.bean;

/**
 * Body of a moment to publish.
 */
public class PublishMomentBody {
    public String watchId;
    public int resourceType;
    public String resourceUrl;
    public String content;
    public int type;
    public String extra;

    public PublishMomentBody(int resourceType, String resourceUrl, String content, int type, String extra) {
        this.resourceType = resourceType;
        this.resourceUrl = resourceUrl;
        this.content = content;
        this.type = type;
        this.extra = extra;
    }

    /**
     * The constructor leaves watchId null until this is called.
     */
    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }
}
