/*
 * Sets or clears bits 8 and 16 of a window's extended flags through HiddenApi. For a Window it
 * calls setFlagsEx(value, mask), and for LayoutParams it reads the flagsEx field, changes the bit
 * and writes the result back.
 */
package app.window.flags;

import android.view.Window;

import com.brirevan.ultraframework.util.HiddenApi;
import android.view.WindowManager;

public class WindowFlagHelper {

    public static void clearFlagEx8(Window window) {
        // A value of 0 with mask 8 clears bit 8 alone, while the 8,8 pair in setFlagEx8 sets it.
        if (window != null) HiddenApi.call(window, "setFlagsEx", new Class<?>[]{int.class, int.class}, 0, 8);
    }

    public static void setFlagEx8(Window window) {
        if (window != null) HiddenApi.call(window, "setFlagsEx", new Class<?>[]{int.class, int.class}, 8, 8);
    }

    public static void clearFlagEx8(WindowManager.LayoutParams params) {
        // Read-modify-write: for example, flagsEx 13 (binary 1101) & ~8 gives 5, and the other
        // bits stay as they were.
        if (params != null) HiddenApi.set(params, "flagsEx", (Integer) HiddenApi.get(params, "flagsEx") & ~8);
    }

    public static void setFlagEx8(WindowManager.LayoutParams params) {
        if (params != null) {
            // Clearing and then OR-ing gives the same result as the OR alone: 5 becomes 5, then
            // 13, with only bit 8 forced on.
            HiddenApi.set(params, "flagsEx", (Integer) HiddenApi.get(params, "flagsEx") & ~8);
            HiddenApi.set(params, "flagsEx", (Integer) HiddenApi.get(params, "flagsEx") | 8);
        }
    }

    public static void setFlagEx16(Window window, boolean enable) {
        if (enable) HiddenApi.call(window, "setFlagsEx", new Class<?>[]{int.class, int.class}, 16, 16);
        else HiddenApi.call(window, "setFlagsEx", new Class<?>[]{int.class, int.class}, 0, 16);
    }

    public static void setFlagEx16(WindowManager.LayoutParams params, boolean enable) {
        if (enable) {
            // 0x10 is 16, the same bit that the Window overload sets through setFlagsEx.
            HiddenApi.set(params, "flagsEx", (Integer) HiddenApi.get(params, "flagsEx") & ~0x10);
            HiddenApi.set(params, "flagsEx", (Integer) HiddenApi.get(params, "flagsEx") | 0x10);
        } else HiddenApi.set(params, "flagsEx", (Integer) HiddenApi.get(params, "flagsEx") & ~0x10);
    }
}
