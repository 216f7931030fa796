package database.transfer;

import android.content.Context;

import com.j256.ormlite.sqlcipher.DatabaseEncrypted;
import com.brirevan.database.encrypt.XTCSecretWrapper;
import com.brirevan.log.LogUtil;

import app.database.DbManager;

import java.io.File;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Utility class for database migration.
 * */
public class DatabaseTransferUtil {

    public static final String TAG = "DatabaseTransferUtil";
    public static Object lock = new Object();
    public static DbManager dbHelper;

    /**
     * 迁移数据库.
     * Import the plaintext database into a ciphertext database.
     * @param context Context
     * @param oldName The name of the old database
     * @param newName The name of the new database
     * @param deleteOldDatabase Passed to the import; whether to delete the old database
     * @param bindClasses List<Class>:The list of classes bound to this database, passed to the opened database helper.
     * */
    public static boolean transferDatabase(Context context, final String oldName, final String newName, final boolean deleteOldDatabase, List<Class> bindClasses) {
        //load SQLCipher native libraries
        SQLiteDatabase.loadLibs(context);
        //Insert into encrypted database
        importUnencrypted(context, oldName, newName, deleteOldDatabase);
        // Success is judged only by the encrypted file existing, not by the import's return value.
        if (databaseExists(context, newName)) {
            dbHelper = DbManager.getInstance(context, newName);
            clearTables(bindClasses);
            return true;
        } else {
            LogUtil.d(TAG, "transfer: fail");
            //如果加密失败,则使用未加密数据库，并重置密码
            dbHelper = DbManager.getInstance(context, oldName);
            // Fallback to the plaintext database; its helper's cipher password is reset before
            // use.
            dbHelper.resetCipherPassword();
            clearTables(bindClasses);
            return false;
        }
    }

    /**
     * Check if the database exists
     * @param context Context
     * @param newName The name of the database
     * */
    public static boolean databaseExists(Context context, final String newName) {
        File database = context.getDatabasePath(newName);
        if (database.exists()) {
            return true;
        }
        return false;
    }

    public static boolean openDatabase(Context context, final String oldName, final boolean deleteOldDatabase, List<Class> bindClasses) {
        String newName = DatabaseEncryptHelper.toEncryptedPath(oldName);
        synchronized (lock) {
            boolean b = true;
            // Transfers when plaintext exists and the encrypted copy is missing or fails version
            // sync; otherwise opens the encrypted name, even if neither file exists.
            if (databaseExists(context, oldName) && (!databaseExists(context, newName) || !syncDatabaseVersion(context, oldName, deleteOldDatabase))) {
                // Returns false only when transfer falls back to the plaintext database.
                b = transferDatabase(context, oldName, newName, deleteOldDatabase, bindClasses);
            } else {
                dbHelper = DbManager.getInstance(context.getApplicationContext(), newName);
                clearTables(bindClasses);
            }
            return b;
        }
    }

    public static boolean encryptedDatabaseExists(Context context, final String databasePath) {
        synchronized (lock) {
            String newName = DatabaseEncryptHelper.toEncryptedPath(databasePath);
            return databaseExists(context, newName);
        }
    }

    public static boolean syncDatabaseVersion(Context context, String oldDatabase, boolean deleteOldDatabase) {
        File old = context.getDatabasePath(oldDatabase);
        //老数据库不存在，直接返回true
        if (!old.exists()) {
            return true;
        }
        String newDatabase = DatabaseEncryptHelper.toEncryptedPath(oldDatabase);
        File database = context.getDatabasePath(newDatabase);
        //加密数据库为空，删除不完整的数据库
        if (database.length() == 0) {
            context.deleteDatabase(newDatabase);
            LogUtil.d(TAG, "delete incomplete database");
            return false;
        } else {
            SQLiteDatabase.loadLibs(context);
            SQLiteDatabase oldDb = SQLiteDatabase.openOrCreateDatabase(old, "", null);
            SQLiteDatabase newDb = null;
            try {
                newDb = SQLiteDatabase.openOrCreateDatabase(database, XTCSecretWrapper.getd(), null);
                // Version 0 means the encrypted copy never got a version, so the plaintext one is
                // copied to avoid a spurious upgrade from 0.
                if (newDb.getVersion() == 0) {
                    LogUtil.d(TAG, "database version is null");
                    newDb.setVersion(oldDb.getVersion());
                }
            } catch (Exception e) {
                LogUtil.d(TAG, "database is null");
                // An encrypted file that cannot be opened with the key is deleted so the caller
                // re-imports.
                context.deleteDatabase(newDatabase);
                e.printStackTrace();
                return false;
            } finally {
                if (oldDb != null) {
                    oldDb.close();
                }
                if (newDb != null) {
                    newDb.close();
                }
                // Only while the encrypted copy is there: a failed sync deletes it, and the plaintext
                // source is then kept for the transfer that follows.
                if (deleteOldDatabase && old.exists() && database.exists()) {
                    context.deleteDatabase(oldDatabase);
                }
                SQLiteDatabase.releaseMemory();
            }
        }
        return true;
    }

    public static boolean importUnencrypted(Context context,  final String oldName, final String newName, final boolean deleteOldDatabase) {
        return DatabaseEncrypted.importUnencryptedDatabase(context, oldName, newName, XTCSecretWrapper.getd(),
                deleteOldDatabase);
    }

    /**
     * 将绑定的类交给数据库 helper
     * */
    public static void clearTables(List<Class> bindClasses) {
        for (Class cls : bindClasses) {
            LogUtil.d(TAG, cls.getName());
            // Despite the name, this only hands each class to the current helper; with a null list
            // it throws.
            dbHelper.bindClass(cls);
        }
    }
}
