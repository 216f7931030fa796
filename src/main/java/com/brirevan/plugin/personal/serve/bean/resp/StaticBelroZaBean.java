/*
 * Response item pairing an int type with a URL; plain public fields.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

public class StaticBelroZaBean {
    public int type;
    public String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
