package settings.funswitch.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads an app's function switch from the fun-data provider; a package the provider does not
 * know, or a provider that is absent, yields the default.
 */
public class FunSwitchChecker {

    public static final Uri FUN_SWITCH_URI = Uri.parse("content://org.brirevan.fundata/FunSwitch/");

    public static final ConcurrentHashMap<String, Boolean> cache = new ConcurrentHashMap<>();

    public static boolean check(Context context, String packageName, boolean defValue) {
        return check(context, packageName, defValue, false);
    }

    /**
     * @param refresh true reads the provider again instead of the value read before
     */
    public static boolean check(Context context, String packageName, boolean defValue, boolean refresh) {
        Boolean cached = cache.get(packageName);
        if (cached != null && !refresh) {
            return cached;
        }
        try (Cursor cursor = context.getContentResolver().query(FUN_SWITCH_URI, null, "packageName=?",
                new String[]{packageName}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return defValue;
            }
            boolean enabled = cursor.getInt(cursor.getColumnIndexOrThrow("enable")) != 0;
            cache.put(packageName, enabled);
            return enabled;
        } catch (RuntimeException e) {
            return defValue;
        }
    }
}
