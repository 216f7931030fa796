package com.brirevan.httplib.net;

import android.content.Context;

/**
 * The servers' base URLs. Each is read from the system property "httplib.url.<name>", else from
 * "httplib.url" (one setting for all; the start points it at the local stand-in).
 */
public class BaseUrlManager {

    public static final String KEY = "httplib.url";
    public static final String DEFAULT_URL = "http://localhost/";

    public static String getUrl(String name) {
        // The per-name property wins over the shared one. For example, "httplib.url.chat" beats
        // "httplib.url", and with neither set DEFAULT_URL applies. Retrofit rejects a base URL
        // whose path lacks the trailing "/".
        return System.getProperty(KEY + "." + name, System.getProperty(KEY, DEFAULT_URL));
    }

    public static String getDefaultUrl(Context context) {
        return getUrl("default");
    }

    public static String getGatewayUrl(Context context) {
        return getUrl("gateway");
    }

    public static String getSportUrl(Context context) {
        return getUrl("sport");
    }

    public static String getMomentUrl(Context context) {
        return getUrl("moment");
    }

    public static String getChatUrl(Context context) {
        return getUrl("chat");
    }

    public static String getThemeUrl(Context context) {
        return getUrl("theme");
    }

    public static String getPointsUrl(Context context) {
        return getUrl("points");
    }

    public static String getTcxGatewayUrl(Context context) {
        return getUrl("tcxgateway");
    }

    public static String getRouteUrl(Context context) {
        return getUrl("route");
    }
}
