/*
 * Plain holder of app details. HttpManager.intercept turns three of them into the Version, Grey
 * and EncSwitch headers, and a null field leaves its header out.
 */
package com.brirevan.httplib.bean;

/**
 * App details sent as headers with every request (see HttpManager.setOnGetAppInfoListener).
 */
public class AppInfo {
    public String encSwitch;
    public String grey;
    public String rsaPublicKey;
    public String version;

    public String getEncSwitch() {
        return encSwitch;
    }

    public void setEncSwitch(String encSwitch) {
        this.encSwitch = encSwitch;
    }

    public String getGrey() {
        return grey;
    }

    public void setGrey(String grey) {
        this.grey = grey;
    }

    /**
     * rsaPublicKey has a setter but no getter, and it is not among the headers intercept adds.
     */
    public void setRsaPublicKey(String rsaPublicKey) {
        this.rsaPublicKey = rsaPublicKey;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
