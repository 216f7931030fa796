/*
 * Static helpers that push device-specific camera settings into a Camera.Parameters object by
 * invoking a setter of the given name through HiddenApi.call with a fixed parameter signature.
 * Each helper catches any Throwable from that call, errors included, and reports it as false. A
 * caller can therefore try a setting and carry on when the device does not support it. The helpers
 * act only on the parameters object passed in, and the caller still has to apply that object to
 * the camera.
 */
package com.brirevan.ultraframework.hardware;

import com.brirevan.ultraframework.util.HiddenApi;
import android.hardware.Camera;
import android.support.annotation.NonNull;

/**
 * 相机参数扩展接口，可以用于设置相关的属性，设置失败时返回 false
 */
public class CameraParametersEx {

    /**
     * The setter is looked up with an int parameter, so the value is passed as a primitive int
     * rather than as a string like the other settings.
     */
    public static boolean setCameraMode(@NonNull Camera.Parameters params, int value) {
        try {
            HiddenApi.call(params, "setCameraMode", new Class<?>[]{int.class}, value);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean setZSLMode(@NonNull Camera.Parameters params, String value) {
        try {
            HiddenApi.call(params, "setZSLMode", new Class<?>[]{String.class}, value);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean setContrast(@NonNull Camera.Parameters params, String value) {
        try {
            HiddenApi.call(params, "setContrast", new Class<?>[]{String.class}, value);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean setBrightness(@NonNull Camera.Parameters params, String value) {
        try {
            HiddenApi.call(params, "setBrightness", new Class<?>[]{String.class}, value);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean setSaturation(@NonNull Camera.Parameters params, String value) {
        try {
            HiddenApi.call(params, "setSaturation", new Class<?>[]{String.class}, value);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
