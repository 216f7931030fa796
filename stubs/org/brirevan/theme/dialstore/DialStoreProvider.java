package org.brirevan.theme.dialstore;

import standin.StandInProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the theme app's dial store (authority org.brirevan.theme.dialstore.provider): insert
 * {pkg} installs one dial of that app; call("com.brirevan.theme.action.dial_exceed", pkg) answers
 * the app's dial count and the most it may have (5).
 */
public class DialStoreProvider extends StandInProvider {

    private static final int MAX_DIALS = 5;
    private final Map<String, Integer> dials = new HashMap<>();

    @Override
    public synchronized Bundle call(String method, String arg, Bundle extras) {
        if (!"com.brirevan.theme.action.dial_exceed".equals(method)) {
            return null;
        }
        Bundle result = new Bundle();
        result.putInt("extra_cur_dial_count", dials.containsKey(arg) ? dials.get(arg) : 0);
        result.putInt("extra_max_dial_count", MAX_DIALS);
        return result;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String pkg = values.getAsString("pkg");
        dials.put(pkg, (dials.containsKey(pkg) ? dials.get(pkg) : 0) + 1);
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }
}
