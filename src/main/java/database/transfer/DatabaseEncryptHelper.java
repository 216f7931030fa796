/*
 * Maps a database name to its encrypted counterpart and opens a DbManager on whichever file should
 * be used.
 */
package database.transfer;

import android.content.Context;

import app.database.DbManager;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseEncryptHelper {

    public static final String ENCRYPTED_PREFIX = "encrypt_";

    public static String toEncryptedPath(String databaseName) {
        // Example: "data/app.db" becomes "data/encrypt_app.db", while a bare "app.db" becomes
        // "encrypt_app.db".
        int pos = databaseName.lastIndexOf('/');
        if (pos != -1) {
            return databaseName.substring(0, pos + 1) + ENCRYPTED_PREFIX + databaseName.substring(pos + 1);
        }
        return ENCRYPTED_PREFIX + databaseName;
    }

    public static DbManager openDatabaseHelper(Context context, String databasePath) {
        boolean mExistEncryptDb = DatabaseTransferUtil.encryptedDatabaseExists(context.getApplicationContext(), databasePath);
        boolean mExistUnEncryptDb = DatabaseTransferUtil.databaseExists(context.getApplicationContext(), databasePath);
        DbManager database;
        // Only a plaintext file with no encrypted copy keeps the plaintext name, with its cipher
        // password reset; every other case, including neither file existing, opens the encrypted
        // path.
        if (!mExistEncryptDb && mExistUnEncryptDb) {
            database = DbManager.getInstance(context, databasePath);
            database.resetCipherPassword();
        } else {
            database = DbManager.getInstance(context, toEncryptedPath(databasePath));
        }
        return database;
    }

    public static SQLiteDatabase openWritable(DbManager database) {
        SQLiteDatabase db = null;
        // A null manager yields null instead of a database.
        if (database == null) {
            return db;
        }
        db = database.getWritableDatabase(database.getCipherPassword());
        return db;
    }
}
