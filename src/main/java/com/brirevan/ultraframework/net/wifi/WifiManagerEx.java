/*
 * Wraps the system WifiManager as a lazily created singleton, adding calls that the public API
 * lacks. Connect, forget and save take this file's ActionListener and hand the framework the
 * listener it owns. Hidden WifiManager methods are called by name through HiddenApi, and each has
 * a fixed fallback result when the method does not exist. Reachability is checked by running the
 * ping command, and a system property reads the assistant switch.
 */
package com.brirevan.ultraframework.net.wifi;

import com.brirevan.ultraframework.util.HiddenApi;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.SystemProperties;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class WifiManagerEx {

    public static final String PROPERTY_WIFI_ASSISTANT = "persist.sys.wifi.assistant";

    /**
     * Lets callers implement two plain methods while the framework gets a real
     * WifiManager.ActionListener; the framework's onSuccess and onFailure calls arrive here
     * unchanged.
     */
    public static abstract class ActionListener {

        /**
         * Built once per ActionListener, so passing the same listener again gives the framework
         * the same delegate object.
         */
        public final WifiManager.ActionListener actualListener = new WifiManager.ActionListener() {
            @Override
            public void onSuccess() {
                ActionListener.this.onSuccess();
            }

            @Override
            public void onFailure(int reason) {
                ActionListener.this.onFailure(reason);
            }
        };

        public abstract void onSuccess();

        public abstract void onFailure(int reason);

    }

    public static final int IN_PROGRESS = 1;
    public static final int BUSY = 2;

    public static final int ERROR = 0;

    public static WifiManagerEx instance;

    public final WifiManager wifiManager;

    public WifiManagerEx(@NonNull WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * Synchronized, and built from the application context. It returns null when there is no WiFi
     * service, and instance then stays null, so every later call tries again.
     */
    @Nullable
    public static synchronized WifiManagerEx getInstance(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                instance = new WifiManagerEx(wifiManager);
            }
        }
        return instance;
    }

    public int PingSomething(String networkSite) {
        Runtime runtime = Runtime.getRuntime();
        // Stays 2 when exec or waitFor throws, so a failure to start ping is read as unreachable
        // rather than as success.
        int status = 2;
        try {
            // the host is passed as a single argument so it cannot add further options
            String[] command = {"ping", "-c", "3", networkSite};
            Process process = runtime.exec(command);
            // Blocks the calling thread until ping finishes all three probes or gives up, and
            // returns ping's exit code, where 0 means a reply came back.
            status = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public void connect(int networkId, ActionListener listener) {
        wifiManager.connect(networkId, listener.actualListener);
    }

    public void disconnect() {
        wifiManager.disconnect();
    }

    public void forget(int netId, ActionListener listener) {
        wifiManager.forget(netId, listener.actualListener);
    }

    /**
     * Only a missing method is caught, and it gives true; any other throwable from the call
     * reaches the caller.
     */
    public boolean getScreenScanState() {
        try {
            return (Boolean) HiddenApi.call(wifiManager, "getScreenScanState", new Class<?>[0]);
        } catch (NoSuchMethodError e) {
            // sdk返回值 不是 当前结构 没有这个方法
        }
        return true;
    }

    /**
     * 检测是否能ping通网络
     *
     * @return 是否能ping通true能，false不能
     */
    public Boolean isNetworkConnected() {
        // Relies on a fixed public host, so it reports false whenever that host does not answer,
        // even if other hosts do.
        int status = PingSomething("www.baidu.com");
        return status == 0;
    }

    public boolean isWifiApEnabled() {
        return wifiManager.isWifiApEnabled();
    }

    public boolean isWifiAssistantEnable() {
        // When the property is unset this defaults to true, so the assistant counts as enabled.
        return SystemProperties.getBoolean(PROPERTY_WIFI_ASSISTANT, true);
    }

    public boolean notifyCoexist(boolean coexist) {
        try {
            // Success means the hidden method returned the integer 999; any other value, or any
            // throwable, gives false.
            return (Integer) HiddenApi.call(wifiManager, "notifyCoexist", new Class<?>[]{boolean.class}, coexist) == 999;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    public void save(WifiConfiguration config, ActionListener listener) {
        wifiManager.save(config, listener.actualListener);
    }

    public boolean screenScanEnabled(boolean enabled) {
        try {
            HiddenApi.call(wifiManager, "screenScanEnabled", new Class<?>[]{boolean.class}, enabled);
            // True only means the call did not throw; a missing method gives false like a failure.
            return true;
        } catch (Exception | NoSuchMethodError e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setpropAndScan() {
        try {
            // A missing method gives false; other throwables reach the caller.
            return (Boolean) HiddenApi.call(wifiManager, "setpropAndScan", new Class<?>[0]);
        } catch (NoSuchMethodError e) {
            // sdk返回值 不是 当前结构 没有这个方法
        }
        return false;
    }

    public int startNetstat1() {
        try {
            // A missing method gives 0, so 0 cannot be told apart from a real result of 0.
            return (Integer) HiddenApi.call(wifiManager, "startNetstat1", new Class<?>[0]);
        } catch (NoSuchMethodError e) {
            // sdk返回值 不是 当前结构 没有这个方法
        }
        return 0;
    }

    public boolean switchto4G() {
        try {
            return (Boolean) HiddenApi.call(wifiManager, "switchto4G", new Class<?>[0]);
        } catch (NoSuchMethodError e) {
            // sdk返回值 不是 当前结构 没有这个方法
        }
        return false;
    }
}
