package app.window.flags;

import android.view.Window;
import android.view.WindowManager;

public class WindowFlagHelper {

    public static void clearFlagEx8(Window window) {
        if (window != null) window.setFlagsEx(0, 8);
    }

    public static void setFlagEx8(Window window) {
        if (window != null) window.setFlagsEx(8, 8);
    }

    public static void clearFlagEx8(WindowManager.LayoutParams params) {
        // Clears bit 8 and keeps the remaining extended flags.
        if (params != null) params.flagsEx &= ~8;
    }

    public static void setFlagEx8(WindowManager.LayoutParams params) {
        if (params != null) {
            // Clearing before setting ends with bit 8 set either way.
            params.flagsEx &= ~8;
            params.flagsEx |= 8;
        }
    }

    public static void setFlagEx16(Window window, boolean enable) {
        // Unlike the other helpers, a null window throws NullPointerException here.
        if (enable) window.setFlagsEx(16, 16);
        else window.setFlagsEx(0, 16);
    }

    /**
     * A null params throws NullPointerException; 0x10 is the same bit as 16.
     */
    public static void setFlagEx16(WindowManager.LayoutParams params, boolean enable) {
        if (enable) {
            params.flagsEx &= ~0x10;
            params.flagsEx |= 0x10;
        } else params.flagsEx &= ~0x10;
    }
}
