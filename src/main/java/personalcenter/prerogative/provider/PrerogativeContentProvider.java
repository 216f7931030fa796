/*
 * Answers one read-only query: a URI matching the contract's query-by-id path returns a cursor of
 * at most one row describing the background prerogative whose id is the first selection argument,
 * fetched from PersonalPrerogativeServeImpl. onCreate registers that URI with the matcher, which
 * must happen before any query can match. Insert, update, delete and getType change nothing and
 * report no result.
 */
package personalcenter.prerogative.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.brirevan.business.personalcenter.prerogative.DbPersonalPrerogativeBg;

import personal.prerogative.serve.impl.PersonalPrerogativeServeImpl;

/**
 * Lets other apps read one of the watch's background prerogatives by its id (the first selection
 * argument): where its files are and whether it is in use. Read only.
 */
public class PrerogativeContentProvider extends ContentProvider {
    /**
     * Column order must match the row array built in query, since MatrixCursor fills columns by
     * position.
     */
    public static final String[] COLUMNS = {"prerogativeId", "emotionCode", "emotionName", "localEmotionPath",
            "newEmotionPath", "useStatus", "expireTime"};

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        // Any URI other than this path matches NO_MATCH, which query turns into a null result.
        matcher.addURI(PrerogativeProviderContract.AUTHORITY, PrerogativeProviderContract.QUERY_BY_ID_METHOD,
                PrerogativeProviderContract.QUERY_BG_CODE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns null, not an empty cursor, for a foreign URI or a missing id; projection,
        // selection and sortOrder are ignored, so a row always carries all seven columns.
        if (matcher.match(uri) != PrerogativeProviderContract.QUERY_BG_CODE || selectionArgs == null || selectionArgs.length == 0) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        // A non-numeric first argument such as "abc" makes Integer.parseInt throw
        // NumberFormatException, which reaches the caller.
        DbPersonalPrerogativeBg bg = PersonalPrerogativeServeImpl.getInstance(getContext())
                .getBgById(Integer.parseInt(selectionArgs[0]));
        // An unknown id still gives a cursor, just with zero rows, so callers can tell "not found"
        // from the null of a bad request.
        if (bg != null) {
            cursor.addRow(new Object[]{bg.getPrerogativeId(), bg.getEmotionCode(), bg.getEmotionName(),
                    bg.getLocalEmotionPath(), bg.getNewEmotionPath(), bg.getUseStatus(), bg.getExpireTime()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
