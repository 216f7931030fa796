/*
 * Gson model binding one service name to its domain string, held in a DomainEnv's domains list.
 */
package e.k.j.c.model;

import com.google.gson.annotations.SerializedName;

public class ServiceDomain {

    @SerializedName("serviceName")
    public final String serviceName;

    @SerializedName("serviceDomain")
    public final String serviceDomain;

    /**
     * Both strings are stored as given; neither is checked for null.
     */
    public ServiceDomain(String serviceName, String serviceDomain) {
        this.serviceName = serviceName;
        this.serviceDomain = serviceDomain;
    }

    public String getServiceDomain() {
        return serviceDomain;
    }

    public String getServiceName() {
        return serviceName;
    }
}
