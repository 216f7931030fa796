// Stand-in for the grade app's provider (content://org.brirevan.grade.provider): grade info and box opening.
package org.brirevan.grade;

import standin.StandInProvider;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Scanner;

/**
 * /initData loads the grade from grade.json once, /loadPersonalInfo returns it as one JSON column,
 * /openBox (selection: the opened box as JSON) adds its score, records the day of the year it was
 * opened (lastSignDate) and returns 1.
 */
public class GradeProvider extends StandInProvider {
    private SharedPreferences sp;

    @Override
    public boolean onCreate() {
        sp = getContext().getSharedPreferences("grade_provider", 0);
        return true;
    }

    private JSONObject grade() throws JSONException {
        String json = sp.getString("grade", null);
        if (json == null) {
            InputStream in = GradeProvider.class.getResourceAsStream("grade.json");
            json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            sp.edit().putString("grade", json).commit();
        }
        return new JSONObject(json);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        try {
            JSONObject grade = grade();
            switch (uri.getLastPathSegment()) {
                case "loadPersonalInfo":
                    cursor.addRow(new Object[]{grade.toString()});
                    break;
                case "openBox":
                    JSONObject box = new JSONObject(selection);
                    grade.put("score", grade.optInt("score") + box.optInt("score"));
                    grade.put("timeStamp", box.optLong("timeStamp"));
                    Calendar opened = Calendar.getInstance();
                    opened.setTimeInMillis(box.optLong("timeStamp") * 1000);
                    grade.put("lastSignDate", opened.get(Calendar.DAY_OF_YEAR));
                    sp.edit().putString("grade", grade.toString()).commit();
                    cursor.addRow(new Object[]{1});
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            cursor.addRow(new Object[]{0});
        }
        return cursor;
    }
}
