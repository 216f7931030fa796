// Stand-in for the sport app's summary provider (content://org.brirevan.sportsummary/item/1): today's steps, sport minutes and calories.
package org.brirevan.sportsummary;

import standin.StandInProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

/**
 * One row seeded from sportsummary.json; an update stores the given columns and broadcasts
 * action_update_sport_data, as the sport app does when it records exercise.
 */
public class SportSummaryProvider extends StandInProvider {
    private static final String[] COLUMNS = {"stepRecord", "sportTimes", "calories"};
    private SharedPreferences sp;
    private JSONObject seed;

    @Override
    public boolean onCreate() {
        sp = getContext().getSharedPreferences("sportsummary_provider", 0);
        try {
            seed = new JSONObject(new Scanner(getClass().getResourceAsStream("sportsummary.json"), "UTF-8").useDelimiter("\\A").next());
        } catch (JSONException e) {
            seed = new JSONObject();
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        Object[] row = new Object[COLUMNS.length];
        for (int i = 0; i < COLUMNS.length; i++) {
            row[i] = sp.getInt(COLUMNS[i], seed.optInt(COLUMNS[i]));
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        SharedPreferences.Editor editor = sp.edit();
        for (String column : COLUMNS) {
            if (values.containsKey(column)) {
                editor.putInt(column, values.getAsInteger(column));
            }
        }
        editor.commit();
        getContext().sendBroadcast(new Intent("action_update_sport_data"));
        return 1;
    }
}
