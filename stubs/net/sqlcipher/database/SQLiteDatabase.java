package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabaseCorruptException;

import java.io.File;

/**
 * Stands in for SQLCipher's database (net.zetetic:android-database-sqlcipher), whose native library
 * cannot load here: each call is handed on to Android's own SQLite, which stores the file
 * unencrypted, so the password is not applied.
 */
public class SQLiteDatabase {

    /** SQLCipher's cursor factory type; callers pass null. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static void loadLibs(Context context) {
        // Android's SQLite is part of the platform: nothing to load
    }

    /**
     * The factory argument is ignored here; SQLCipher builds its cursors with a non-null one.
     */
    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory) {
        // like SQLCipher, a file that is not a database fails to open (Android's own would wipe it)
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file.getPath(), null,
                db -> {
                    throw new SQLiteDatabaseCorruptException("file is not a database");
                }));
    }

    public static int releaseMemory() {
        return android.database.sqlite.SQLiteDatabase.releaseMemory();
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void setVersion(int version) {
        db.setVersion(version);
    }

    public void execSQL(String sql, Object[] args) {
        db.execSQL(sql, args);
    }

    public android.database.Cursor rawQuery(String sql, String[] args) {
        return db.rawQuery(sql, args);
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }
}
