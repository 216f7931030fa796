package app.httpdns.resolver;

/**
 * Holds the app_name string id as a fixed int constant.
 */
public final class ResolverResourceIds {
    public static final class ResolverStringIds {
        public static final int app_name = 822870067;
    }
}
