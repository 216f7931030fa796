/*
 * Maps the first row of the app-info provider, in its default sort order, into an HttpConfig by
 * copying the key, header, encryption-switch, grey and token-state columns.
 */
package app.info;

import android.content.Context;
import android.database.Cursor;

import com.brirevan.log.LogUtil;
import com.brirevan.system.account.bean.AppInfoBase;
import com.brirevan.system.account.bean.HttpConfig;

/**
 * Reads the HTTP configuration row of the init service's provider.
 */
public class HttpConfigLoader {

    public static final String TAG = "HttpConfigLoader";

    /** The first row, or null when the provider holds none. */
    public static HttpConfig load(Context context) {
        try (Cursor cursor = context.getContentResolver().query(AppInfoBase.CONTENT_URI, null, null, null,
                AppInfoBase.DEFAULT_SORT_ORDER)) {
            // A null cursor and an empty result both mean there is no configuration.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            HttpConfig config = new HttpConfig();
            config.ae = string(cursor, AppInfoBase.KEY_AES_ENCRYPT);
            config.selfRsaPublicKey = string(cursor, AppInfoBase.KEY_SELF_RSA_KEY);
            config.rsaPublicKey = string(cursor, AppInfoBase.KEY_RSA);
            config.httpHeadParam = string(cursor, AppInfoBase.KEY_HTTP_HEAD);
            // Token state is stored as text; an absent column or null value gives 0, and a
            // non-numeric value throws NumberFormatException, which the catch turns into a null
            // result.
            String ts = string(cursor, AppInfoBase.KEY_TOKEN_STATE);
            config.ts = ts == null ? 0 : Integer.parseInt(ts);
            config.encSwitch = string(cursor, AppInfoBase.KEY_ENC_SWITCH);
            config.grey = string(cursor, AppInfoBase.KEY_GREY);
            return config;
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "load", e);
            return null;
        }
    }

    /**
     * A missing column returns null instead of throwing, so that field is left null.
     */
    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }
}
