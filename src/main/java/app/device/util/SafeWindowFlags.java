/*
 * Wraps WindowFlagHelper calls on a Window or its LayoutParams so that a runtime lacking those
 * helper methods leaves the window unchanged. The enable methods call clearFlagEx8 and the disable
 * methods call setFlagEx8.
 */
package app.device.util;

import android.view.Window;
import android.view.WindowManager;

import app.window.flags.WindowFlagHelper;

public class SafeWindowFlags
{
    public static void enableWindowFlag(Window window)
    {
        // Only NoSuchMethodError is caught, and any other error from the helper still propagates.
        try
        {
            WindowFlagHelper.clearFlagEx8(window);
        }
        catch (NoSuchMethodError e)
        {
        }
    }
    
    public static void disableWindowFlag(Window window)
    {
        try
        {
            WindowFlagHelper.setFlagEx8(window);
        }
        catch (NoSuchMethodError e)
        {
        }
    }
    
    public static void enableLayoutFlag(WindowManager.LayoutParams attrs)
    {
        try
        {
            WindowFlagHelper.clearFlagEx8(attrs);
        }
        catch (NoSuchMethodError e)
        {
        }
    }
    
    public static void disableLayoutFlag(WindowManager.LayoutParams attrs)
    {
        try
        {
            WindowFlagHelper.setFlagEx8(attrs);
        }
        catch (NoSuchMethodError e)
        {
        }
    }
}
