/*
 * Carries an appId and a format string as public fields with getters and setters, without any
 * validation.
 */
package com.brirevan.business.personalcenter.serve.bean;

public class VoiceTokenParam {

    public String appId;
    public String format;

    public String getAppId() {
        return appId;
    }

    public String getFormat() {
        return format;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    @Override
    public String toString() {
        // Both values are quoted, so an unset field prints as 'null'.
        return "VoiceTokenParam{" +
                "appId='" + appId + '\'' +
                ", format='" + format + '\'' +
                '}';
    }
}
