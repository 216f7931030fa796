package settings.funswitch.util;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.brirevan.log.LogUtil;

import app.info.SwitchUtil;

/**
 * Reads an app's function switch from the switch data provider (FunSwitch/&lt;package&gt;).
 */
public class FunSwitchChecker {

    public static final String TAG = "FunSwitchChecker";
    public static final Uri FUN_SWITCH_URI = Uri.parse("content://org.brirevan.fundata/FunSwitch");

    public static Uri uri(String packageName) {
        return Uri.withAppendedPath(FUN_SWITCH_URI, packageName);
    }

    public static boolean isAvailable(Context context) {
        // Only tests that the provider is present; the client is released at once.
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(FUN_SWITCH_URI);
        if (client == null) {
            return false;
        }
        client.close();
        return true;
    }

    public static boolean check(Context context, String packageName, boolean def) {
        // Uses the same answer for unreadable data and for no entry.
        return check(context, packageName, def, def);
    }

    /**
     * @param def         the answer when the switch data cannot be read
     * @param defWhenNone the answer when it holds no switch for the package
     */
    public static boolean check(Context context, String packageName, boolean def, boolean defWhenNone) {
        // Try-with-resources closes the cursor and skips a null one.
        try (Cursor cursor = context.getContentResolver().query(uri(packageName), null, null, null, null)) {
            if (cursor == null) {
                // A null cursor means the provider is missing or gave nothing back.
                return def;
            }
            if (!cursor.moveToFirst()) {
                return defWhenNone;
            }
            // Only the first row is read. A missing "switchStatus" column throws
            // IllegalArgumentException, which the catch below turns into def.
            return SwitchUtil.isSwitchOn(cursor.getInt(cursor.getColumnIndexOrThrow("switchStatus")));
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "check " + packageName, e);
            return def;
        }
    }
}
