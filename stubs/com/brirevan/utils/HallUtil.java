package com.brirevan.utils;

import android.os.SystemProperties;

/** Stands in for the watch vendor's hall-cover reader: the cover states are system properties. */
public class HallUtil {

    public static boolean hallOpen() {
        return SystemProperties.getBoolean("persist.sys.hall.open", false);
    }

    public static boolean kernelHallOpen() {
        return SystemProperties.getBoolean("sys.hall.kernel.open", false);
    }
}
