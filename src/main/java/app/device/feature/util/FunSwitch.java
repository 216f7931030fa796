package app.device.feature.util;

import android.os.Build;

import app.device.util.DeviceInfo;

/**
 * Feature switches of this model: the function list com.brirevan.funlist.XtcFunList_g_m&lt;model&gt;_r&lt;region&gt;
 * (or the model's list for every region, ..._r), loaded by name. A model without a list has no
 * feature on.
 */
public class FunSwitch {

    public static boolean isEnabled(int id) {
        // Looked up by reflection on every call. For example, model M in region R tries ..._mM_rR,
        // then ..._mM_r.
        return load("com.brirevan.funlist.XtcFunList_g_m" + Build.MODEL + "_r").contains(id);
    }

    private static FunSet load(String name) {
        // The region's own list wins; the list for every region is the fallback.
        for (String className : new String[]{name + DeviceInfo.getRegion(), name}) {
            try {
                Object list = Class.forName(className).newInstance();
                // The class needs a no-argument constructor and a public field funs holding a
                // FunSet.
                return (FunSet) list.getClass().getField("funs").get(list);
            } catch (Exception e) {
                // no list for this name
            }
        }
        // Any failure, such as a missing class or the wrong field, falls through here, so every
        // feature is off.
        return FunSet.of();
    }
}
