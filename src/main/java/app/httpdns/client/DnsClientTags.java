/*
 * Builds tag strings: tagFor("Query") returns "HttpDnsClient-Query", and baseTag returns the bare
 * prefix.
 */
package app.httpdns.client;

public class DnsClientTags {

    private static final String BASE = "HttpDnsClient";

    public static String tagFor(String name) {
        return BASE + "-" + name;
    }

    public static String baseTag() {
        return BASE;
    }
}
