/*
 * Holds a custom permission name as a nested string constant.
 */
package app.notify;

public final class Permissions {
    public static final class DnsPermission {
        public static final String READ_DNS = "org.brirevan.personalcenter.permission.READ_DNS";
    }
}
