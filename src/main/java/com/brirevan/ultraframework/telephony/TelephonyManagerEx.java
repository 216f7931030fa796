/*
 * Exposes phone, mobile-data, roaming, airplane-mode, network-type and VoLTE controls as simple
 * boolean or int methods, choosing a platform path by SDK level. Service-backed methods look up
 * TelephonyManager, ConnectivityManager or SubscriptionManager from the stored Context on each
 * call. They turn a null service into a fallback result such as false, -1 or "UNKNOWN". On SDK 24
 * and later the default subscription id is passed to per-subscription APIs, while older releases
 * fall back to Settings.Global keys or to methods reached by name through HiddenApi.call. A shared
 * instance comes from getInstance, though the public constructor still allows separate ones.
 */
package com.brirevan.ultraframework.telephony;

import com.brirevan.ultraframework.util.HiddenApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.android.ims.ImsManager;

public class TelephonyManagerEx {

    /**
     * Extra key on the airplane-mode broadcast, the framework's "state"; setAirplaneMode writes it
     * under this name.
     */
    public static final String EXTRA_AIRPLANE_MODE_STATE = "state";
    /**
     * Set lazily by getInstance and never reset, so it keeps the Context it was first built with.
     */
    public static TelephonyManagerEx instance;
    /**
     * The NETWORK_MODE_ values are the plain ints that setPreferredNetworkType passes through and
     * getPreferredNetworkType returns; NETWORK_MODE_UNKNOWN equals the -1 returned when
     * TelephonyManager is unavailable.
     */
    @RequiresApi(23)
    public static final int NETWORK_MODE_TDSCDMA_GSM_WCDMA = 18;
    public static final int NETWORK_MODE_CDMA = 4;
    public static final int NETWORK_MODE_EVDO_NO_CDMA = 6;
    public static final int NETWORK_MODE_GLOBAL = 7;
    @RequiresApi(23)
    public static final int NETWORK_MODE_LTE_TDSCDMA = 15;
    public static final int NETWORK_MODE_CDMA_NO_EVDO = 5;
    @RequiresApi(23)
    public static final int NETWORK_MODE_LTE_TDSCDMA_GSM_WCDMA = 20;
    @RequiresApi(23)
    public static final int NETWORK_MODE_LTE_TDSCDMA_GSM = 17;
    public static final int NETWORK_MODE_LTE_GSM_WCDMA = 9;
    public static final int NETWORK_MODE_WCDMA_PREF = 0;
    @RequiresApi(23)
    public static final int NETWORK_MODE_TDSCDMA_WCDMA = 14;
    public static final int NETWORK_MODE_LTE_WCDMA = 12;
    @RequiresApi(23)
    public static final int NETWORK_MODE_TDSCDMA_GSM = 16;
    public static final int NETWORK_MODE_LTE_CDMA_EVDO_GSM_WCDMA = 10;
    public static final int NETWORK_MODE_GSM_ONLY = 1;
    @RequiresApi(23)
    public static final int NETWORK_MODE_TDSCDMA_CDMA_EVDO_GSM_WCDMA = 21;
    @RequiresApi(23)
    public static final int NETWORK_MODE_LTE_TDSCDMA_CDMA_EVDO_GSM_WCDMA = 22;
    @RequiresApi(23)
    public static final int NETWORK_MODE_TDSCDMA_ONLY = 13;
    public static final int NETWORK_MODE_LTE_ONLY = 11;
    @RequiresApi(23)
    public static final int NETWORK_MODE_LTE_TDSCDMA_WCDMA = 19;
    public static final int NETWORK_MODE_WCDMA_ONLY = 2;
    public static final int NETWORK_MODE_UNKNOWN = -1;
    /**
     * Source of every system service and content resolver used below.
     */
    public final Context context;

    public TelephonyManagerEx(@NonNull Context context) {
        this.context = context;
    }

    @Nullable
    private ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Synchronized so that racing first calls still create one instance; the context argument is
     * ignored once an instance exists.
     */
    @NonNull
    public static synchronized TelephonyManagerEx getInstance(@NonNull Context context) {
        if (instance == null)
            instance = new TelephonyManagerEx(context);
        return instance;
    }

    @Nullable
    @RequiresApi(22)
    private SubscriptionManager getSubscriptionManager() {
        return (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    @Nullable
    private TelephonyManager getTelephonyManager() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public boolean endCall() {
        TelephonyManager telephonyManager = getTelephonyManager();
        if (telephonyManager == null)
            return false;
        return telephonyManager.endCall();
    }

    public String getNetworkTypeName() {
        TelephonyManager telephonyManager = getTelephonyManager();
        return telephonyManager != null ? telephonyManager.getNetworkTypeName() : "UNKNOWN";
    }

    /**
     * SDK 24 and later query the default subscription directly; earlier releases call the hidden
     * getInternalPreferredNetworkType with no parameters and unbox its Integer result.
     */
    public int getPreferredNetworkType() {
        if (Build.VERSION.SDK_INT >= 24) {
            int subscriptionId = SubscriptionManager.getDefaultSubscriptionId();
            TelephonyManager telephonyManager = getTelephonyManager();
            return telephonyManager != null ? telephonyManager.getPreferredNetworkType(subscriptionId) : -1;
        }
        TelephonyManager telephonyManager = getTelephonyManager();
        return telephonyManager != null ? (Integer) HiddenApi.call(telephonyManager, "getInternalPreferredNetworkType", new Class<?>[0]) : -1;
    }

    /**
     * An absent key reads as 0, so a device with no stored value reports off; any non-zero value
     * counts as on.
     */
    public boolean isAirplaneMode() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * SDK 21 and later ask TelephonyManager and earlier releases ask ConnectivityManager; a
     * missing service reads as disabled.
     */
    public boolean isDataEnable() {
        if (Build.VERSION.SDK_INT >= 21) {
            TelephonyManager telephonyManager = getTelephonyManager();
            return telephonyManager != null ? telephonyManager.getDataEnabled() : false;
        }
        ConnectivityManager connectivityManager = getConnectivityManager();
        return connectivityManager != null ? connectivityManager.getMobileDataEnabled() : false;
    }

    /**
     * SDK 24 and later ask SubscriptionManager.isNetworkRoaming for the default subscription;
     * earlier releases read the DATA_ROAMING setting, where non-zero means true.
     */
    public boolean isDataRoaming() {
        if (Build.VERSION.SDK_INT >= 24) {
            int subscriptionId = SubscriptionManager.getDefaultSubscriptionId();
            SubscriptionManager subscriptionManager = getSubscriptionManager();
            return subscriptionManager != null ? subscriptionManager.isNetworkRoaming(subscriptionId) : false;
        }
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DATA_ROAMING, 0) != 0;
    }


    public boolean isImsRegistered() {
        TelephonyManager telephonyManager = getTelephonyManager();
        return telephonyManager != null && telephonyManager.isImsRegistered();
    }

    /**
     * Below SDK 22 only the user's enhanced 4G LTE switch counts; from 22 the ImsManager TTY check
     * must also pass, so the switch on with that check false gives false.
     */
    public boolean isVltEnable() {
        boolean volteSwitchEnabled = ImsManager.isEnhanced4gLteModeSettingEnabledByUser(context);
        if (Build.VERSION.SDK_INT < 22) {
            return volteSwitchEnabled;
        } else {
            boolean supportVoLTE = ImsManager.isNonTtyOrTtyOnVolteEnabled(context);
            return volteSwitchEnabled && supportVoLTE;
        }
    }

    public boolean isVolteAvailable() {
        TelephonyManager telephonyManager = getTelephonyManager();
        return telephonyManager != null && telephonyManager.isVolteAvailable();
    }

    /**
     * The setting is written first and the broadcast is sent only if that write succeeds, so false
     * means nothing was broadcast; the intent carries the new value as a boolean extra.
     */
    public boolean setAirplaneMode(boolean airplaneMode) {
        if (!Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, airplaneMode ? 1 : 0)) {
            return false;
        } else {
            Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
            intent.putExtra(EXTRA_AIRPLANE_MODE_STATE, airplaneMode);
            context.sendBroadcast(intent);
            return true;
        }
    }

    /**
     * Returns true once the call is made, without reading the state back, and false only when the
     * needed service is missing. Before SDK 21 the hidden setMobileDataEnabled(boolean) is invoked
     * by name.
     */
    public boolean setDataEnable(boolean dataEnable) {
        if (Build.VERSION.SDK_INT >= 21) {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager == null)
                return false;
            telephonyManager.setDataEnabled(dataEnable);
        } else {
            ConnectivityManager connectivityManager = getConnectivityManager();
            if (connectivityManager == null)
                return false;
            HiddenApi.call(connectivityManager, "setMobileDataEnabled", new Class<?>[]{boolean.class}, dataEnable);
        }
        return true;
    }

    /**
     * The flag is stored as 1 or 0. On SDK 24 and later any non-negative result from
     * SubscriptionManager.setDataRoaming counts as success; earlier releases report whether the
     * Settings write succeeded.
     */
    public boolean setDataRoaming(boolean enable) {
        if (Build.VERSION.SDK_INT >= 24) {
            int subscriptionId = SubscriptionManager.getDefaultSubscriptionId();
            SubscriptionManager subscriptionManager = getSubscriptionManager();
            return subscriptionManager != null ? subscriptionManager.setDataRoaming(enable ? 1 : 0, subscriptionId) >= 0 : false;
        }
        return Settings.Global.putInt(context.getContentResolver(), Settings.Global.DATA_ROAMING, enable ? 1 : 0);
    }

    /**
     * networkType is passed through unchecked and should be one of the NETWORK_MODE_ values.
     * Before SDK 24 the hidden setInternalPreferredNetworkType(int) is invoked and true is
     * returned once it returns.
     */
    public boolean setPreferredNetworkType(int networkType) {
        if (Build.VERSION.SDK_INT >= 24) {
            int subscriptionId = SubscriptionManager.getDefaultSubscriptionId();
            TelephonyManager telephonyManager = getTelephonyManager();
            return telephonyManager != null ? telephonyManager.setPreferredNetworkType(subscriptionId, networkType) : false;
        }
        TelephonyManager telephonyManager = getTelephonyManager();
        if (telephonyManager == null)
            return false;
        HiddenApi.call(telephonyManager, "setInternalPreferredNetworkType", new Class<?>[]{int.class}, networkType);
        return true;
    }

    /**
     * Writes only the user's enhanced 4G LTE switch, so on SDK 22 and later isVltEnable can still
     * report false when the TTY check fails.
     */
    public void setVltEnabled(boolean enabled) {
        ImsManager.setEnhanced4gLteModeSetting(context, enabled);
    }
}
