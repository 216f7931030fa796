/*
 * Integer constants for two type codes and three status codes.
 */
package e.k.n.c.b.tlv.tag;

/**
 * 常用的常量
 *
 */
public interface CodeConstants {
    
    public static final int TYPE_SIMPLE = 3;
    
    public static final int TYPE_EXTENDED = 4;
    
    /**
     * Status values run from 1000: pending, ok, retry.
     */
    public static final int STATUS_OK = 1001;
    
    public static final int STATUS_PENDING = 1000;
    
    public final static int STATUS_RETRY = 1002;
}
