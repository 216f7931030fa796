/*
 * Gson model pairing a data-center code with its DomainEnv list; both values are stored as given,
 * not copied.
 */
package e.k.j.c.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataCenter {

    /**
     * The JSON key spelling here, not the field name, must match the payload.
     */
    @SerializedName("dateCenterCode")
    public final String dateCenterCode;

    @SerializedName("envs")
    public final List<DomainEnv> envs;

    public DataCenter(String dateCenterCode, List<DomainEnv> envs) {
        this.dateCenterCode = dateCenterCode;
        this.envs = envs;
    }

    public String getDateCenterCode() {
        return dateCenterCode;
    }

    public List<DomainEnv> getEnvs() {
        return envs;
    }
}
