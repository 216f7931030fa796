/*
 * Gson model for one environment of a DataCenter: a numeric id, a name and the ServiceDomain
 * entries reachable in it.
 */
package e.k.j.c.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DomainEnv {

    /**
     * Boxed Integer, so an envId missing from the JSON stays null instead of 0.
     */
    @SerializedName("envId")
    public final Integer envId;

    @SerializedName("envName")
    public final String envName;

    @SerializedName("domains")
    public final List<ServiceDomain> domains;

    public DomainEnv(Integer envId, String envName, List<ServiceDomain> domains) {
        this.envId = envId;
        this.envName = envName;
        this.domains = domains;
    }

    public Integer getEnvId() {
        return envId;
    }

    public String getEnvName() {
        return envName;
    }

    public List<ServiceDomain> getDomains() {
        return domains;
    }
}
