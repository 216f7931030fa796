/*
 * Holds the HTTP configuration values as public fields, with one getter each. Nothing here checks
 * or converts them, so a missing value stays null, or 0 for ts.
 */
package com.brirevan.system.account.bean;

/**
 * The HTTP configuration the init service provides (columns of {@link AppInfoBase}).
 */
public class HttpConfig {

    public String ae;
    public String selfRsaPublicKey;
    public String rsaPublicKey;
    public String httpHeadParam;
    public int ts;
    public String encSwitch;
    public String grey;

    public String getAe() {
        return ae;
    }

    public String getSelfRsaPublicKey() {
        return selfRsaPublicKey;
    }

    public String getRsaPublicKey() {
        return rsaPublicKey;
    }

    public String getHttpHeadParam() {
        return httpHeadParam;
    }

    public int getTs() {
        return ts;
    }

    public String getEncSwitch() {
        return encSwitch;
    }

    public String getGrey() {
        return grey;
    }
}
