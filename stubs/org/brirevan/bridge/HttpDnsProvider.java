package org.brirevan.bridge;

import standin.StandInProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the bridge app's HttpDNS domain store (authority org.brirevan.bridge.httpdns):
 * rows of host and ip; insert adds one, query by "host=?" lists a host's, delete by host drops them.
 */
public class HttpDnsProvider extends StandInProvider {

    private final List<String[]> rows = new ArrayList<>();

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"host", "ip"});
        for (String[] row : rows) {
            if (args == null || row[0].equals(args[0])) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        rows.add(new String[]{values.getAsString("host"), values.getAsString("ip")});
        return uri;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        int before = rows.size();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (args == null || rows.get(i)[0].equals(args[0])) {
                rows.remove(i);
            }
        }
        return before - rows.size();
    }
}
