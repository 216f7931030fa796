package com.brirevan.httplib.okhttp;

/**
 * A server answer whose envelope code is not a success; carries the code and the server's tips.
 */
public class WatchHttpResultException extends RuntimeException {

    public final String code;
    public final String tips;

    public WatchHttpResultException(String code, String tips) {
        // For example, the message reads "000002: tips text", so the code stays visible in logs.
        super(code + ": " + tips);
        this.code = code;
        this.tips = tips;
    }

    public String serverCode() {
        return code;
    }

    public String getTips() {
        return tips;
    }
}
