/*
 * Builds tag strings by joining with no separator: tagFor("DnsStrategy") returns
 * "HttpDnsApiDnsStrategy".
 */
package app.httpdns.resolver;

public class DnsApiTags {

    private static final String BASE = "HttpDnsApi";

    public static String tagFor(String name) {
        return baseTag() + name;
    }

    public static String baseTag() {
        return BASE;
    }
}
