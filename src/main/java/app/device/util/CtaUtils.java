/*
 * Reads CTA-related system properties through SystemPropertyUtils, caching the permission flag in
 * a static field that setCtaPermission updates both in memory and in the persisted property.
 */
package app.device.util;

public class CtaUtils {
    public static boolean ctaPermission = SystemPropertyUtils.getBooleanProperty("persist.sys.cta.permission", false);
    public static final int CTA_LEVEL = 1;
    /**
     * Read once when the class loads; the four auth checks below compare against this snapshot.
     */
    public static final String versionAuth = SystemPropertyUtils.getProperty("ro.build.version.auth", "");

    /**
     * Re-reads the property only while the cached flag is false, so once true it stays true
     * without further reads until setCtaPermission(false).
     */
    public static boolean isCtaPermitted() {
        if (!ctaPermission) {
            ctaPermission = SystemPropertyUtils.getBooleanProperty("persist.sys.cta.permission", false);
        }
        return ctaPermission;
    }

    public static void setCtaPermission(boolean value) {
        ctaPermission = value;
        SystemPropertyUtils.setBooleanProperty("persist.sys.cta.permission", value);
    }

    public static boolean isAuthBlank() {
        return "".equals(versionAuth);
    }

    public static boolean isAuthUnset() {
        return "".equals(versionAuth);
    }

    public static boolean isAuthAbsent() {
        return "".equals(versionAuth);
    }

    public static boolean isAuthMissing() {
        return "".equals(versionAuth);
    }

    public static boolean isCtaVersionOne() {
        // Any other ctaversion, including an unset property that defaults to 0, gives false.
        return SystemPropertyUtils.getIntProperty("ro.xtc.ctaversion", 0) == 1;
    }
}
