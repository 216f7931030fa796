/*
 * Answers hardware feature queries through the PackageManager, returning false for a null context
 * or an empty feature name instead of throwing.
 */
package app.device.util;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

public class SystemFeatures
{
    public static final String PPG_FEATURE = "android.hardware.sensor.ppg";
    
    public static boolean hasFeature(Context context, String feature)
    {
        if (context == null || TextUtils.isEmpty(feature)) return false;
        
        return context.getPackageManager().hasSystemFeature(feature);
    }

    public static boolean hasPpgSensor(Context context)
    {
        if(context == null) return false;

        // Models I25 and I32 count as having the PPG sensor without asking the PackageManager.
        if (DeviceInfo.isModel("I25") || DeviceInfo.isModel("I32")) return true;

        return context.getPackageManager().hasSystemFeature(PPG_FEATURE);
    }

    /**
     * hasSystemFeature with a version needs API 24. It is true only when the device declares the
     * feature at that version or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean hasFeatureVersion(Context context, String feature, int version)
    {
        if (context == null || TextUtils.isEmpty(feature)) return false;

        return context.getPackageManager().hasSystemFeature(feature, version);
    }

    public static boolean hasNfc(Context context)
    {
        if (context == null) return false;
        boolean hasNfc = context.getPackageManager().hasSystemFeature("android.hardware.nfc");
        return hasNfc;
    }
}
