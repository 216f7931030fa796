/*
 * Carries one DNS request's data as public fields with matching getters and setters: hostname,
 * resolved IP, server address, a list of domain entries and an integer error code. Nothing ties
 * the fields together, and callers may write them directly or through the setters.
 */
package app.httpdns.model;

import app.httpdns.client.DomainEntry;

import java.util.List;

public class DnsRequestInfo {

    public String hostname = "";
    public String ip = "";
    public String serverAddress;
    /**
     * Starts null rather than empty, so readers must check for null before iterating.
     */
    public List<DomainEntry> domains = null;
    public int errorCode;

    public DnsRequestInfo() {

    }

    public String getHostname() {
        return hostname;
    }

    public String getIp() {
        return ip;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public List<DomainEntry> getDomains() {
        return domains;
    }

    public void setDomains(List<DomainEntry> domains) {
        this.domains = domains;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
