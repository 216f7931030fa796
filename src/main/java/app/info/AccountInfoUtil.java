package app.info;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.brirevan.log.LogUtil;
import com.brirevan.system.account.bean.FunSwitch;

import settings.funswitch.util.FunSwitchChecker;

/**
 * The watch account as the account app's provider holds it: one row of account values
 * (item/1) and the numbered switches (switch/&lt;id&gt;, value 1 = open).
 */
public class AccountInfoUtil {

    public static final String TAG = "AccountInfoUtil";
    /**
     * The account is the single row item/1; every value is a column of it.
     */
    public static final Uri ITEM_URI = Uri.parse("content://org.brirevan.initservice.watchaccount/item/1");
    public static final Uri SWITCH_URI = Uri.parse("content://org.brirevan.initservice.watchaccount/switch");

    public static String getWatchId(Context context) {
        return getAccountValue(context, "watchId");
    }

    public static String getName(Context context) {
        return getAccountValue(context, "name");
    }

    public static String getAccountName(Context context) {
        return getName(context);
    }

    public static String getDeviceId(Context context) {
        return getAccountValue(context, "deviceId");
    }

    /** The local path of the head image. */
    public static String getHeadPath(Context context) {
        return getAccountValue(context, "icon");
    }

    public static String getHeadImagePath(Context context) {
        return getHeadPath(context);
    }

    public static String getHeadIconPath(Context context) {
        return getHeadPath(context);
    }

    public static String getAvatarUrl(Context context) {
        return getHeadPath(context);
    }

    /** The switch's state, or def when the account holds no such switch. */
    public static boolean isSwitchOpen(Context context, int switchId, boolean def) {
        String value = query(context, ContentUris.withAppendedId(SWITCH_URI, switchId), "value");
        // Only a value of exactly 1 is open, so "0" or "2" read as closed. A missing row or column
        // gives def.
        return value == null ? def : SwitchUtil.isSwitchOn(Integer.parseInt(value));
    }

    public static boolean isFeatureSupported(Context context, int switchId, boolean def) {
        return isSwitchOpen(context, switchId, def);
    }

    public static boolean isFuncEnabled(Context context, int switchId, boolean def) {
        return isSwitchOpen(context, switchId, def);
    }

    public static boolean hasJurisdiction(Context context, int switchId, boolean def) {
        return isSwitchOpen(context, switchId, def);
    }

    public static boolean getBoolean(Context context, int switchId, boolean def) {
        return isSwitchOpen(context, switchId, def);
    }

    public static boolean getModuleSwitch(Context context, int switchId, boolean def) {
        return isSwitchOpen(context, switchId, def);
    }

    /** The function switch of an app, or null when the switch data holds none for it. */
    public static FunSwitch getFunSwitch(Context context, String packageName, boolean def) {
        String status = query(context, FunSwitchChecker.uri(packageName), "switchStatus");
        if (status == null) {
            // With no row, null is returned when FunSwitchChecker.isAvailable is true. Otherwise
            // def stands in as status 1 for true or 0 for false.
            return FunSwitchChecker.isAvailable(context) ? null : new FunSwitch(packageName, def ? 1 : 0);
        }
        return new FunSwitch(packageName, Integer.parseInt(status));
    }

    private static String getAccountValue(Context context, String column) {
        String value = query(context, ITEM_URI, column);
        // A missing value comes back as "", never null, so callers need no null check.
        return value == null ? "" : value;
    }

    /** The column of the first row, or null when there is no such row or provider. */
    static String query(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A missing column is treated like a missing row.
            if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(column) < 0) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndex(column));
        } catch (RuntimeException e) {
            // Any runtime failure of the provider is logged and reads as null, just like no row.
            LogUtil.e(TAG, "query " + uri, e);
            return null;
        }
    }
}
