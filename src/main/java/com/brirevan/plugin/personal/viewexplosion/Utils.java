/*
 * Converts dp to px with the system density, rounding; 5 dp at density 1.5 gives 8.
 */
package com.brirevan.plugin.personal.viewexplosion;

import android.content.res.Resources;

public class Utils {

    public static int dp2Px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
