/*
 * Drives Wi-Fi client connections and the Wi-Fi hotspot through WifiManager, and forwards Wi-Fi,
 * network, hotspot and scan broadcasts to a single Listener. newInstance chooses this class or the
 * NewHotspotManager subclass by API level; the subclass replaces the hotspot start and stop path
 * and the Wi-Fi enable and forget steps. The receiver calls mListener directly, so
 * registerListener must come before broadcasts are wanted and be paired with unregisterListener.
 * Here the hotspot is switched through a hidden setWifiApEnabled method called by name via
 * HiddenApi.call. connect closes the hotspot and turns Wi-Fi on before adding a network.
 */
package com.brirevan.ultraframework.net.wifi;

import com.brirevan.ultraframework.util.HiddenApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;
import android.util.Log;

import java.util.List;

/**
 * HotspotManager
 *
 */
public class HotspotManager {
    /**
     * Used to register the receiver and to look up ConnectivityManager in isConnected.
     */
    public Context mContext;
    public WifiManager mManager;
    /**
     * Only one listener is held; a second registerListener call replaces the first.
     */
    public Listener mListener;
    /**
     * Last network state passed to onConnectionChanged, kept so repeated states are not reported
     * twice.
     */
    public NetworkInfo.State mLastState;
    public static final String TAG = "HotspotManager";

    /**
     * Client network configurations and WifiInfo SSIDs use double-quoted strings, so Home is
     * stored as "Home".
     */
    public static final String QUOTES = "\"";

    /**
     * Listener
     *
     */
    public interface Listener {
        /**
         * onConnectionChanged
         *
         * @param state state
         * @param wifi  wifi
         */
        void onConnectionChanged(NetworkInfo.State state, boolean wifi);

        /**
         * onWifiEnable
         *
         * @param enable enable
         */
        void onWifiEnable(boolean enable);

        /**
         * onHotspotEnable
         *
         * @param enable enable
         */
        void onHotspotEnable(boolean enable);

        /**
         * onWifiAvailable
         *
         * @param list list
         */
        void onWifiAvailable(List<ScanResult> list);
    }

    /**
     * Works in two stages: the action string is mapped to a code from 0 to 3, then the code
     * selects the callback; any other action keeps -1 and is ignored.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "receive action:" + intent.getAction());
            String action = intent.getAction();
            int data = -1;
            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    data = 0;
                    break;
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    data = 1;
                    break;
                case WifiManager.WIFI_AP_STATE_CHANGED_ACTION:
                    data = 2;
                    break;
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                    data = 3;
                    break;
                default:
                    break;
            }
            switch (data) {
                case 0:
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    boolean isConnectWifi = info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
                    // Repeats are suppressed except DISCONNECTED, for example CONNECTING,
                    // CONNECTING, CONNECTED gives two callbacks while DISCONNECTED, DISCONNECTED
                    // gives two; the wifi flag is true only when connected on a Wi-Fi type
                    // network.
                    if (mLastState != info.getState() || info.getState() == NetworkInfo.State.DISCONNECTED) {
                        mListener.onConnectionChanged(info.getState(), isConnectWifi);
                        mLastState = info.getState();
                    }
                    break;
                case 1:
                    // A missing extra defaults to DISABLED and reports onWifiEnable(false);
                    // ENABLING, DISABLING and UNKNOWN report nothing.
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                    if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                        mListener.onWifiEnable(true);
                    } else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                        mListener.onWifiEnable(false);
                    }
                    break;
                case 2:
                    // The FAILED default matches neither branch, so a missing extra and the
                    // enabling, disabling and failed states produce no callback.
                    int apState = intent.getIntExtra(WifiManager.EXTRA_WIFI_AP_STATE, WifiManager.WIFI_AP_STATE_FAILED);
                    if (apState == WifiManager.WIFI_AP_STATE_ENABLED) {
                        mListener.onHotspotEnable(true);
                    } else if (apState == WifiManager.WIFI_AP_STATE_DISABLED) {
                        mListener.onHotspotEnable(false);
                    }
                    break;
                case 3:
                    // Reads the current results from WifiManager rather than from the intent.
                    mListener.onWifiAvailable(mManager.getScanResults());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 构造热点管理器
     *
     * @param context context
     */
    public HotspotManager(Context context) {
        mContext = context;
        mManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * newInstance
     *
     * @param context context
     * @return hotspot manager
     */
    public static HotspotManager newInstance(Context context) {
        // From API 25 the subclass is returned; callers see the HotspotManager type in both cases.
        if (Build.VERSION.SDK_INT >= 25) {
            Log.d(TAG, "use NewHotspotManager");
            return new NewHotspotManager(context);
        } else {
            Log.d(TAG, "use HotspotManager");
            return new HotspotManager(context);
        }
    }

    /**
     * 注册监听器
     *
     * @param listener listener
     */
    public void registerListener(Listener listener) {
        // The listener is set before registering because sticky Wi-Fi broadcasts can be delivered
        // as soon as the receiver is registered.
        mListener = listener;
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_AP_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        mContext.registerReceiver(mReceiver, filter);
    }

    /**
     * 注销监听器
     *
     * @param listener 监听器
     */
    public void unregisterListener(Listener listener) {
        // A mismatched listener is only logged; the stored listener is still cleared and the
        // receiver unregistered, which throws if it was never registered.
        if (listener != mListener) {
            Log.w(TAG, "listener is not the same when register");
        }
        mListener = null;
        unregisterReceiver();
    }

    private void unregisterReceiver() {
        mContext.unregisterReceiver(mReceiver);
    }

    /**
     * 开始扫描WIFI
     */
    public void startScanWifi() {
        Log.d(TAG, "start scan");
        // Wi-Fi is switched on first so a scan can run; results arrive through
        // SCAN_RESULTS_AVAILABLE_ACTION and reach onWifiAvailable.
        enableWifi();
        mManager.startScan();
    }

    private String addQuotes(String text) {
        return QUOTES + text + QUOTES;
    }

    /**
     * 连接热点
     *
     * @param ssid           ssid
     * @param networkPwdKey1 password
     */
    public void connect(String ssid, String networkPwdKey1) {
        // Order matters: the hotspot and client Wi-Fi are not run together here, so the hotspot is
        // closed before Wi-Fi is enabled and the network is added; the true argument asks to
        // disable the other configured networks while connecting.
        closeHotspot();
        enableWifi();
        int networkId = mManager.addNetwork(newConnConfiguration(ssid, networkPwdKey1));
        boolean result = mManager.enableNetwork(networkId, true);
        Log.i(TAG, "connect name:" + ssid + " id:" + networkId + " result:" + result);
    }

    /**
     * 移除已经配置的wifi
     *
     * @param ssid ssid
     */
    public void disconnectWifi(String ssid) {
        List<WifiConfiguration> configuredNetworks = mManager.getConfiguredNetworks();
        if (configuredNetworks == null) {
            return;
        }
        // Stored SSIDs carry quotes, so the name is quoted before comparing; every matching entry
        // is forgotten, and the null listener means no result callback.
        String name = addQuotes(ssid);
        for (WifiConfiguration configuration : configuredNetworks) {
            if (name.equals(configuration.SSID)) {
                Log.d(TAG, "forget network:" + name);
                mManager.forget(configuration.networkId, null);
            }
        }
    }

    /**
     * 开启wifi
     */
    public void enableWifi() {
        // Returns early when Wi-Fi is already on; the result of setWifiEnabled is only logged.
        if (mManager.isWifiEnabled()) {
            return;
        }
        boolean success = mManager.setWifiEnabled(true);
        Log.i(TAG, " enable wifi:" + success);
    }

    /**
     * 开启热点，关闭wifi
     *
     * @param ssid           wifi热点的名称
     * @param networkPwdKey1 wifi热点的密码
     */
    public void openHotspot(String ssid, String networkPwdKey1) {
        // The hotspot configuration takes the SSID and key unquoted; the reflective result is cast
        // and unboxed, so the hidden method must return a Boolean.
        boolean result = (Boolean) HiddenApi.call(mManager, "setWifiApEnabled", new Class<?>[]{WifiConfiguration.class, boolean.class}, newConfiguration(ssid, networkPwdKey1), true);
        Log.i(TAG, "openHotspot: name = [" + ssid + "], password = [***], result = [" + result + "]");
    }

    /**
     * open 5GHz hotspot
     *
     * @param ssid hotspot name
     * @param pwd  password
     */
    public void open5GHzHotspot(String ssid, String pwd) {
        boolean result = (Boolean) HiddenApi.call(mManager, "setWifiApEnabled", new Class<?>[]{WifiConfiguration.class, boolean.class}, new5GHzConfiguration(ssid, pwd), true);
        Log.i(TAG, "open5GHzHotspot: name = [" + ssid + "], password = [***], result = [" + result + "]");
    }

    /**
     * close hotspot
     */
    public void closeHotspot() {
        if (isHotspotEnable()) {
            // A null configuration with false stops the access point; nothing is called when it is
            // already off.
            boolean success = (Boolean) HiddenApi.call(mManager, "setWifiApEnabled", new Class<?>[]{WifiConfiguration.class, boolean.class}, null, false);
            Log.i(TAG, "close ap res:" + success);
        }

    }

    /**
     * 获取WIFI连接相关信息
     *
     * @return wifi连接相关信息
     */
    public String getConnectionInfo() {
        WifiInfo info = mManager.getConnectionInfo();
        // Builds a newline-separated report; when WifiInfo is null, only the two enable flags and
        // a null note are written.
        StringBuffer buffer = new StringBuffer();
        buffer.append("wifi enable:");
        buffer.append(mManager.isWifiEnabled());
        buffer.append("\n");
        buffer.append("wifi ap enable:");
        buffer.append(mManager.isWifiApEnabled());
        buffer.append("\n");
        if (info != null) {
            String ip = Formatter.formatIpAddress(info.getIpAddress());
            buffer.append("connect name:");
            buffer.append(info.getSSID());
            buffer.append("\n");
            buffer.append("local ip:");
            buffer.append(ip);
            buffer.append("\n");
            DhcpInfo dhcpInfo = mManager.getDhcpInfo();
            if (dhcpInfo != null) {
                // formatIpAddress reads the int with its lowest byte first, so 0x0101A8C0 becomes
                // 192.168.1.1.
                String gateway = Formatter.formatIpAddress(dhcpInfo.gateway);
                String dhcp = Formatter.formatIpAddress(dhcpInfo.ipAddress);
                String netmask = Formatter.formatIpAddress(dhcpInfo.serverAddress);
                buffer.append("gateway:");
                buffer.append(gateway);
                buffer.append("\n");
                buffer.append("dhcp ip:");
                buffer.append(dhcp);
                buffer.append("\n");
                buffer.append("server ip:");
                buffer.append(netmask);
                buffer.append("\n");
            }
        } else {
            buffer.append("wifi info is null ");
            buffer.append("\n");
        }
        return buffer.toString();
    }

    /**
     * is 5GHz band supported
     *
     * @return true support
     */
    public boolean is5GHzBandSupported() {
        boolean res = false;
        // Below API 21 the method reports false without asking WifiManager.
        if (Build.VERSION.SDK_INT >= 21) {
            res = mManager.is5GHzBandSupported();
        }
        return res;
    }

    /**
     * 获取DHCP服务器IP
     *
     * @return DHCP服务器IP
     */
    public String getServerIp() {
        DhcpInfo dhcpInfo = mManager.getDhcpInfo();
        String ip;
        if (dhcpInfo != null) {
            ip = Formatter.formatIpAddress(dhcpInfo.serverAddress);
        } else {
            // Returned in place of a real address when no DhcpInfo is available.
            ip = "0.0.0.0";
            Log.w(TAG, "ip is null");
        }
        return ip;
    }

    /**
     * Access point configuration: WPA-PSK, visible SSID, and SSID and key stored as given.
     */
    public WifiConfiguration newConfiguration(String name, String pwd) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = name;
        config.preSharedKey = pwd;
        config.hiddenSSID = false;
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        return config;
    }

    /**
     * new5GHzConfiguration
     *
     * @param name hotspot name
     * @param pwd  password of hotspot
     * @return WifiConfiguration
     */
    public WifiConfiguration new5GHzConfiguration(String name, String pwd) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = name;
        config.preSharedKey = pwd;
        config.hiddenSSID = false;
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        config.apBand = 1;//5G
        // Fixes the access point to channel 153, which lies in the 5 GHz band selected by apBand.
        config.apChannel = 153;
        return config;
    }

    private WifiConfiguration newConnConfiguration(String name, String pwd) {
        // Quoting turns MyAp into "MyAp", the form addNetwork expects for SSID and passphrase
        // strings.
        name = addQuotes(name);
        pwd = addQuotes(pwd);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = name;
        config.preSharedKey = pwd;
        config.hiddenSSID = false;
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        return config;
    }

    /**
     * 是否开启热点
     *
     * @return 是否开启热点
     */
    public boolean isHotspotEnable() {
        return mManager.isWifiApEnabled();
    }

    /**
     * 判断是否已连接到wifi
     *
     * @param ssid wifi名称
     * @return 是否连接
     */
    public boolean isConnected(String ssid) {
        // Quoted to match WifiInfo.getSSID; true only when the SSID matches and the Wi-Fi network
        // is both connected and available.
        ssid = addQuotes(ssid);
        WifiInfo info = mManager.getConnectionInfo();
        ConnectivityManager mgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isAvailable = false;
        if (wifi != null) {
            isAvailable = wifi.isConnected() && wifi.isAvailable();
        }
        Log.d(TAG, "wifi:" + info.getSSID() + " connected:" + isAvailable);
        return ssid.equals(info.getSSID()) && isAvailable;
    }

    /**
     * get wifi ap state
     *
     * @return ap state
     */
    public int getWifiApState() {
        // Raw WifiManager access point state constant, with no mapping.
        return mManager.getWifiApState();
    }

}
