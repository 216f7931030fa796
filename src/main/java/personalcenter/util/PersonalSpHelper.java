package personalcenter.util;

import android.content.Context;
import android.content.Intent;

import com.brirevan.utils.storage.SharedManager;

/**
 * Keeps the latest personal info values by type (1 name, 2 head, 3 gender, 4 birthday,
 * 5 signature) and tells the other parts of the app that one changed.
 */
public class PersonalSpHelper {

    public static final String ACTION_INFO_CHANGE = "org.brirevan.personalcenter.infochange";
    public static final String KEY_PREFIX = "personal_info_";

    public static void saveValue(Context context, int type, String value) {
        // Example: type 2 is stored under "personal_info_2".
        SharedManager.getInstance(context).saveString(KEY_PREFIX + type, value);
    }

    /**
     * This also broadcasts, the same as notifyChange; saveValue stores without telling anyone.
     */
    public static void saveString(Context context, int type, String value) {
        notifyChange(context, type, value);
    }

    /** Saves the value and broadcasts the change with extras "info_type" and "value". */
    public static void notifyChange(Context context, int type, String value) {
        // Saved before the broadcast, so receivers that read the store see the new value.
        saveValue(context, type, value);
        context.sendBroadcast(new Intent(ACTION_INFO_CHANGE).putExtra("info_type", type).putExtra("value", value));
    }
}
