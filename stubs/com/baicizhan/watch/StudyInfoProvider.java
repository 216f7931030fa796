// Stand-in for the word app's study provider (content://com.baicizhan.watch.provider/studyInfo).
package com.baicizhan.watch;

import standin.StandInProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Scanner;

/**
 * One JSON row ({"status", "studyInfo"}) seeded from studyinfo.json; an update with {"json"}
 * stores it and broadcasts com.baicizhan.watch.STUDY_INFO_CHANGE, as the app does after a lesson.
 */
public class StudyInfoProvider extends StandInProvider {
    private SharedPreferences sp;

    @Override
    public boolean onCreate() {
        sp = getContext().getSharedPreferences("baicizhan_provider", 0);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String json = sp.getString("studyInfo", null);
        if (json == null) {
            json = new Scanner(getClass().getResourceAsStream("studyinfo.json"), "UTF-8").useDelimiter("\\A").next();
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"json"});
        cursor.addRow(new Object[]{json});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        sp.edit().putString("studyInfo", values.getAsString("json")).commit();
        getContext().sendBroadcast(new Intent("com.baicizhan.watch.STUDY_INFO_CHANGE"));
        return 1;
    }
}
