// Stand-in for the time-manager app's provider: important days (/import), to-dos (/todo) and focus time (/clock).
package org.brirevan.timemanager;

import standin.StandInProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Rows are JSON objects in column 0, seeded from timemanager.json. Updating /todo with {"json"}
 * replaces the row of the same id and broadcasts com.brirevan.timemanager.todo.action.
 */
public class TimeManagerContentProvider extends StandInProvider {
    private SharedPreferences sp;

    @Override
    public boolean onCreate() {
        sp = getContext().getSharedPreferences("timemanager_provider", 0);
        return true;
    }

    private JSONArray rows(String table) throws JSONException {
        String json = sp.getString(table, null);
        if (json == null) {
            InputStream in = TimeManagerContentProvider.class.getResourceAsStream("timemanager.json");
            JSONObject seed = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            return seed.getJSONArray(table);
        }
        return new JSONArray(json);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"json"});
        try {
            JSONArray rows = rows(uri.getLastPathSegment());
            for (int i = 0; i < rows.length(); i++) {
                cursor.addRow(new Object[]{String.valueOf(rows.get(i))});
            }
        } catch (JSONException e) {
            return null;
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        String table = uri.getLastPathSegment();
        try {
            JSONObject row = new JSONObject(values.getAsString("json"));
            JSONArray rows = rows(table);
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).optInt("id") == row.optInt("id")) {
                    rows.put(i, row);
                    sp.edit().putString(table, rows.toString()).commit();
                    getContext().sendBroadcast(new Intent("com.brirevan.timemanager." + table + ".action"));
                    return 1;
                }
            }
        } catch (JSONException e) {
            return 0;
        }
        return 0;
    }
}
