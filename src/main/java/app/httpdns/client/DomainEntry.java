package app.httpdns.client;

/**
 * One address HttpDNS knows for a host.
 */
public class DomainEntry {

    private final String host;
    private final String ip;

    public DomainEntry(String host, String ip) {
        this.host = host;
        this.ip = ip;
    }

    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public String toString() {
        // Prints as host=ip; a null host or ip prints as the word null.
        return host + "=" + ip;
    }
}
