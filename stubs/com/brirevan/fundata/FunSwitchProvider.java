// Stand-in for the fun-data app's provider content://org.brirevan.fundata/FunSwitch/: one switch per app package
// (columns packageName, enable), changed through update() and announced to observers.
package com.brirevan.fundata;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class FunSwitchProvider extends ContentProvider {

    private final Map<String, Integer> switches = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Selection "packageName=?" with the package as argument; no row when the package has no switch. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"packageName", "enable"});
        String pkg = args == null || args.length == 0 ? null : args[0];
        synchronized (switches) {
            if (switches.containsKey(pkg)) {
                cursor.addRow(new Object[]{pkg, switches.get(pkg)});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        update(uri, values, null, null);
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        synchronized (switches) {
            switches.put(values.getAsString("packageName"), values.getAsInteger("enable"));
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
