/*
 * Pairs a watchId with a content string for one request; the only constructor takes both, so there
 * is no no-argument constructor.
 */
package com.brirevan.business.personalcenter.serve.bean;

public class UpdateSignatureRequest {

    public String watchId;
    public String content;

    /**
     * Stores both arguments as given, with no null or length check; the setters can replace either
     * value later.
     */
    public UpdateSignatureRequest(String watchId, String content) {
        this.watchId = watchId;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        return "UpdateSignatureRequest{" +
                "watchId='" + watchId + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
