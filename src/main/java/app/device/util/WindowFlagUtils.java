/*
 * Passes the boolean straight to WindowFlagHelper.setFlagEx16 for a Window or its LayoutParams.
 * Unlike SafeWindowFlags, a missing helper method is not caught here.
 */
package app.device.util;

import android.view.Window;
import android.view.WindowManager;

import app.window.flags.WindowFlagHelper;

public class WindowFlagUtils
{
    public static void setWindowFlag(Window window, boolean z)
    {
        WindowFlagHelper.setFlagEx16(window, z);
    }
    
    public static void setLayoutFlag(WindowManager.LayoutParams attrs, boolean z)
    {
        WindowFlagHelper.setFlagEx16(attrs, z);
    }
}
