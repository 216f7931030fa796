/*
 * Asks the package manager whether the device declares the camera system feature; no camera is
 * opened or queried directly.
 */
package app.device.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 摄像头
 */
public class CameraUtils {

    /**
     * 是否拥有摄像头
     *
     * @param context 上下文对象
     *
     * @return true表示有摄像头，否则为没有
     */
    public static boolean hasCameraFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
