/*
 * Gson model describing a device by model, account info, firmware and account type, each set once
 * in the constructor and read through getters.
 */
package e.k.j.c.model;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @SerializedName("model")
    public final String model;

    @SerializedName("accountInfo")
    public final String accountInfo;

    /**
     * The payload key is firemware as spelled here; the field is filled only through this exact
     * string.
     */
    @SerializedName("firemware")
    public final String firmware;

    /**
     * Boxed, so an absent key leaves it null rather than 0.
     */
    @SerializedName("accountType")
    public final Integer accountType;

    public DeviceInfo(String model, String accountInfo, String firmware, Integer accountType) {
        this.model = model;
        this.accountInfo = accountInfo;
        this.firmware = firmware;
        this.accountType = accountType;
    }

    public String getAccountInfo() {
        return accountInfo;
    }

    public String getFirmware() {
        return firmware;
    }

    public String getModel() {
        return model;
    }

    public Integer getAccountType() {
        return accountType;
    }
}
