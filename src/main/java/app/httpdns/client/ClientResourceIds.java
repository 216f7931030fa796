/*
 * Holds one integer string-resource id constant inside a nested holder class.
 */
package app.httpdns.client;

public final class ClientResourceIds {
    public static final class ClientStringIds {
        public static final int app_name = 822870067;
    }
}
