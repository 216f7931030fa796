package com.brirevan.bigdata.common.utils;

import android.app.ActivityThread;
import android.content.Context;

/**
 * The application context of the running process, for code that is given none.
 */
public class ContextUtils {

    public static Context getContext() {
        // Reads this process's Application through the platform's ActivityThread.
        return ActivityThread.currentApplication();
    }

    public static Context getAppContext(Context context) {
        // context must not be null.
        return context.getApplicationContext();
    }
}
