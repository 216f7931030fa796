/*
 * Builds tag strings: tagFor("Query") returns "HttpDnsServer-Query", and baseTag returns the bare
 * prefix.
 */
package app.httpdns;

public class DnsServerTags {

    private static final String BASE = "HttpDnsServer";

    public static String tagFor(String name) {
        return BASE + "-" + name;
    }

    public static String baseTag() {
        return BASE;
    }
}
