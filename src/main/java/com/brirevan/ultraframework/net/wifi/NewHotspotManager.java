/*
 * Hotspot manager for API 25 and later that saves the access point configuration and then starts
 * or stops Wi-Fi tethering through ConnectivityManager. It also switches a captive portal global
 * setting around client Wi-Fi use. The constructor picks the setting name by API level and records
 * its original value. enableWifi writes 0 to that setting, and disconnectWifi writes back the
 * recorded value, or 1 when none was set. Writing Settings.Global needs a system-level permission.
 */
package com.brirevan.ultraframework.net.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

/**
 * 高版本热点管理
 *
 */
public class NewHotspotManager extends HotspotManager {

    public static final String TAG = "NewHotspotManager";
    /**
     * MODE_DISABLE and MODE_ENABLE are the values written to the captive portal setting.
     */
    public final int MODE_DISABLE = 0;
    public final int MODE_ENABLE = 1;
    /**
     * Returned by getInt when the setting does not exist, marking that there was no original
     * value.
     */
    public final int DEFAULT_VALUE = -1;
    public ConnectivityManager mConnManager;
    /**
     * Read once in the constructor, so later external changes to the setting are not seen.
     */
    public int mCaptivePortalValue;
    public String mCaptivePortalName = "";

    //callback
    public ConnectivityManager.OnStartTetheringCallback mCallback = new ConnectivityManager.OnStartTetheringCallback() {
        // The tethering callbacks only log; outcomes reach the Listener only through the
        // WIFI_AP_STATE_CHANGED broadcast.
        @Override
        public void onTetheringFailed() {
            super.onTetheringFailed();
            Log.d(TAG, "onTetheringFailed");
        }

        @Override
        public void onTetheringStarted() {
            super.onTetheringStarted();
            Log.d(TAG, "onTetheringStarted");
        }
    };

    /**
     * 构造热点管理器
     *
     * @param context context
     */
    public NewHotspotManager(Context context) {
        super(context);
        mConnManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Above API 25 the captive_portal_mode key is used; on API 25 the older detection flag is
        // used.
        if (Build.VERSION.SDK_INT > 25) {
            mCaptivePortalName = "captive_portal_mode";
        } else {
            mCaptivePortalName = "captive_portal_detection_enabled";
        }
        mCaptivePortalValue = Settings.Global.getInt(context.getContentResolver(), mCaptivePortalName, DEFAULT_VALUE);
        Log.d(TAG, "captive portal name:" + mCaptivePortalName + " original:" + mCaptivePortalValue);
    }

    /**
     * 开启热点，关闭wifi
     *
     * @param ssid           wifi热点的名称
     * @param networkPwdKey1 wifi热点的密码
     */
    @Override
    public void openHotspot(String ssid, String networkPwdKey1) {
        WifiConfiguration config = newConfiguration(ssid, networkPwdKey1);
        // The configuration is saved first so tethering starts with it; the logged result reflects
        // only that save, while the tethering outcome goes to mCallback.
        boolean result = mManager.setWifiApConfiguration(config);
        mConnManager.startTethering(ConnectivityManager.TETHERING_WIFI, true, mCallback);
        Log.i(TAG, "openHotspot: name = [" + ssid + "], password = [***], result = [" + result + "]");
    }

    /**
     * open 5GHz hotspot
     *
     * @param ssid hotspot name
     * @param pwd  password
     */
    @Override
    public void open5GHzHotspot(String ssid, String pwd) {
        WifiConfiguration config = new5GHzConfiguration(ssid, pwd);
        boolean result = mManager.setWifiApConfiguration(config);
        mConnManager.startTethering(ConnectivityManager.TETHERING_WIFI, true, mCallback);
        Log.i(TAG, "open5GHzHotspot: name = [" + ssid + "], password = [***], result = [" + result + "]");
    }

    @Override
    public void closeHotspot() {
        Log.i(TAG, "start close hotspot");
        // Stops tethering without first checking whether the hotspot is on.
        mConnManager.stopTethering(ConnectivityManager.TETHERING_WIFI);
    }

    @Override
    public void enableWifi() {
        // The setting is written on every call, even when the parent returned early because Wi-Fi
        // was already on, so each connect also disables the captive portal check.
        super.enableWifi();
        final int mode = MODE_DISABLE;
        boolean result = Settings.Global.putInt(mContext.getContentResolver(), mCaptivePortalName, mode);
        Log.d(TAG, "disable captive portal result:" + result);
    }

    @Override
    public void disconnectWifi(String ssid) {
        super.disconnectWifi(ssid);
        // Restores the recorded value, for example an original -1 becomes 1 and an original 2
        // stays 2.
        int value = mCaptivePortalValue;
        if (value == DEFAULT_VALUE) {
            value = MODE_ENABLE;
        }
        //移除wifi后恢复captive portal功能
        boolean result = Settings.Global.putInt(mContext.getContentResolver(), mCaptivePortalName, value);
        Log.d(TAG, "restore captive portal value:" + value + " result:" + result);
    }
}
