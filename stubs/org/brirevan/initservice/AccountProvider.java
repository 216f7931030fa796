// Stand-in for other apps' providers: the init service's account and HTTP configuration
// (org.brirevan.initservice, org.brirevan.initservice.watchaccount), the function switches
// (org.brirevan.fundata) and the contacts app (org.brirevan.contacts). Rows live in memory,
// seeded from providers.json beside this file; content://<authority>/<table>[/<id>]. A value
// under files/ (a contact's photo) is a seed file of the file server's stand-in, answered as its
// local path, as the contacts app keeps each photo as a file on the watch.
package org.brirevan.initservice;

import standin.StandInProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccountProvider extends StandInProvider {

    /** authority -> table -> rows */
    private Map<String, Map<String, List<Map<String, String>>>> data;

    @Override
    public boolean onCreate() {
        try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("providers.json"), "UTF-8")) {
            data = new Gson().fromJson(reader,
                    new TypeToken<Map<String, Map<String, List<Map<String, String>>>>>() {}.getType());
            return true;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The whole table a URI names (created on first use). */
    private List<Map<String, String>> table(Uri uri) {
        // the account's icon path writes the head path of the account row
        String name = "icon".equals(uri.getPathSegments().get(0)) ? "item" : uri.getPathSegments().get(0);
        Map<String, List<Map<String, String>>> tables = data.get(uri.getAuthority());
        if (tables == null) {
            data.put(uri.getAuthority(), tables = new LinkedHashMap<>());
        }
        if (!tables.containsKey(name)) {
            tables.put(name, new ArrayList<Map<String, String>>());
        }
        return tables.get(name);
    }

    /** The rows a URI names: all of its table, or those whose id is its second segment. */
    private List<Map<String, String>> rows(Uri uri) {
        List<Map<String, String>> matching = new ArrayList<>();
        for (Map<String, String> row : table(uri)) {
            if (uri.getPathSegments().size() < 2 || uri.getPathSegments().get(1).equals(row.get("id"))) {
                matching.add(row);
            }
        }
        return matching;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        List<Map<String, String>> rows = rows(uri);
        Set<String> columns = new LinkedHashSet<>();
        for (Map<String, String> row : rows) {
            columns.addAll(row.keySet());
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (Map<String, String> row : rows) {
            List<Object> values = new ArrayList<>();
            for (String column : columns) {
                String value = row.get(column);
                values.add(value != null && value.startsWith("files/")
                        ? new File(server.StubServer.get().dataDir, value).getAbsolutePath() : value);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String key : values.keySet()) {
            row.put(key, values.getAsString(key));
        }
        table(uri).add(row);
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, String.valueOf(row.get("id")));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<Map<String, String>> rows = rows(uri);
        for (Map<String, String> row : rows) {
            for (String key : values.keySet()) {
                row.put(key, values.getAsString(key));
            }
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rows.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<Map<String, String>> rows = rows(uri);
        table(uri).removeAll(rows);
        getContext().getContentResolver().notifyChange(uri, null);
        return rows.size();
    }
}
