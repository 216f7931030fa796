/*
 * Static helpers that read Android system services, Build fields and kernel files for device
 * identity, memory, battery and vibration. getDeviceSerial chains several of the other helpers:
 * the serial file, the telephony device id, the Wi-Fi MAC (which itself can fall back to the wlan0
 * interface) and Build.SERIAL, then a fixed default. closeQuietly supports readSerialFile's
 * cleanup. The class keeps no state.
 */
package app.device.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.NetworkInterface;

public class DeviceUtils {
    public static final String TAG = "DeviceUtils";
    public static final String DEFAULT_ID = "1234567890";
    public static final String EMPTY_STRING = "";

    /**
     * Throwing here keeps the class usable only through its static members.
     */
    public DeviceUtils() {
        throw new UnsupportedOperationException("Are u ok ?");
    }

    public static String getDeviceId(Context context) {
        return ((TelephonyManager) context.getApplicationContext().getSystemService("phone")).getDeviceId();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        String model = Build.MODEL;
        return model != null ? model.trim().replaceAll(EMPTY_STRING, EMPTY_STRING) : model;
    }

    public static String getIncrementalVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    /**
     * Uses the current Wi-Fi connection's MAC, asking the wlan0 interface instead when the
     * reported value equals EMPTY_STRING ignoring case; nothing is read when the Wi-Fi service or
     * connection info is null.
     */
    public static String getWifiMacAddress(Context context) {
        WifiInfo wifiInfo;
        String result = EMPTY_STRING;
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        if (!(wifi == null || (wifiInfo = wifi.getConnectionInfo()) == null)) {
            result = wifiInfo.getMacAddress();
            if (EMPTY_STRING.equalsIgnoreCase(result)) {
                result = getWlan0MacAddress();
            }
        }
        // getWlan0MacAddress can return null, so null and empty results are both mapped to
        // EMPTY_STRING here and callers never get null.
        return TextUtils.isEmpty(result) ? EMPTY_STRING : result;
    }

    /**
     * Each later source is consulted only when every earlier one gave an empty result, so the
     * serial file always takes priority over the device id, the MAC and Build.SERIAL.
     */
    public static String getDeviceSerial(Context context) {
        String serial = readSerialFile();
        if (TextUtils.isEmpty(serial)) {
            serial = getDeviceId(context);
        }
        if (TextUtils.isEmpty(serial)) {
            serial = getWifiMacAddress(context);
        }
        if (TextUtils.equals(serial, EMPTY_STRING)) {
            serial = Build.SERIAL;
        }
        // If every source came back empty, DEFAULT_ID is returned, so the result is never null or
        // empty.
        return TextUtils.isEmpty(serial) ? DEFAULT_ID : serial;
    }

    /**
     * The pattern {0, milliseconds} with repeat index -1 starts at once, vibrates for the given
     * time once and does not repeat.
     */
    public static void vibrate(Context context, long milliseconds) {
        ((Vibrator) context.getApplicationContext().getSystemService("vibrator")).vibrate(new long[]{0, milliseconds}, -1);
    }

    /**
     * MemoryInfo.availMem is reported in bytes.
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService("activity");
        android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Formats each byte of wlan0's hardware address and joins them. Any exception, such as a
     * missing interface or a null address hitting the loop, gives null rather than an empty
     * string.
     */
    public static String getWlan0MacAddress() {
        try {
            byte[] macs = NetworkInterface.getByName("wlan0").getHardwareAddress();
            StringBuilder buf = new StringBuilder();
            for (byte b : macs) {
                buf.append(String.format(EMPTY_STRING, Byte.valueOf(b)));
            }
            // Removes the final character of the joined output; the length guard keeps an empty
            // address from throwing.
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            return buf.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Registering a null receiver just returns the sticky BATTERY_CHANGED intent. The raw "level"
     * extra is returned without dividing by "scale", and -1 if it is absent.
     */
    public static int getBatteryLevel(Context context) {
        return context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("level", -1);
    }

    public static boolean isCharging(Context context) {
        // Status 2 is BatteryManager.BATTERY_STATUS_CHARGING; the default 1 (unknown) and a full
        // battery (5) both give false.
        return context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("status", 1) == 2;
    }

    // Returns the last line read from the file, or whatever was read before a failure.
    public static String readSerialFile() {
        FileReader fr = null;
        BufferedReader br = null;
        String data = null;
        try {
            fr = new FileReader(EMPTY_STRING);
            br = new BufferedReader(fr);
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                data = line;
            }
        } catch (Exception e) {
        } finally {
            // closeQuietly ignores null, so this cleanup also works when opening the reader failed
            // before either object existed.
            closeQuietly(fr);
            closeQuietly(br);
        }
        return data;
    }

    /**
     * Phone type 0 is PHONE_TYPE_NONE, so any radio type, GSM or CDMA for example, counts as
     * telephony.
     */
    public static boolean hasTelephony(Context context) {
        return ((TelephonyManager) context.getApplicationContext().getSystemService("phone")).getPhoneType() != 0;
    }

    /**
     * API 16 and later read MemoryInfo.totalMem; older releases parse the first line of
     * /proc/meminfo instead.
     */
    public static long getTotalMemory(Context context) {
        long bytes = 0;
        if (Build.VERSION.SDK_INT >= 16) {
            android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService("activity")).getMemoryInfo(mi);
            return mi.totalMem;
        }
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", EMPTY_STRING);
            bytes = (long) Integer.parseInt(reader.readLine().replaceAll(EMPTY_STRING, EMPTY_STRING));
            reader.close();
            return bytes;
        } catch (IOException e) {
            return bytes;
        }
    }

    /**
     * Swallowing the close failure keeps cleanup in a finally block from throwing over the
     * caller's result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
