/*
 * Error codes numbered upward from the ERROR_BASE value of 20000.
 */
package e.k.n.c.b.tlv.tag.code;

public class ErrorCodes {
    public static final int ERROR_BASE = 20000;
    public static final int ERROR_CONNECT = 20001;
    public static final int ERROR_SEND = 20002;
    public static final int ERROR_CONNECT_RETRY = 20001;
}
