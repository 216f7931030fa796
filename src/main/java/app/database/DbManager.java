package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brirevan.database.encrypt.XTCSecretWrapper;
import com.brirevan.log.LogUtil;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * One ORMLite helper per database file (by its path), with the tables registered or bound to it. The database is
 * opened by Android's own SQLite, without a password: getCipherPassword gives the SQLCipher password (empty once
 * resetCipherPassword marked the database a plaintext one), and getWritableDatabase(String) does not apply it.
 */
public class DbManager extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "DbManager";
    /**
     * Keyed by full path, so different names for the same file share one helper.
     */
    private static final Map<String, DbManager> INSTANCES = new HashMap<>();

    private final Set<Class> tables = new LinkedHashSet<>();
    private String cipherPassword;

    private DbManager(Context context, String name) {
        // Version 1 with no cursor factory; onUpgrade only re-runs onCreate.
        super(context, name, null, 1);
    }

    public static synchronized DbManager getInstance(Context context, String name) {
        String path = context.getDatabasePath(name).getPath();
        DbManager manager = INSTANCES.get(path);
        if (manager == null) {
            // The application context keeps the cached helper from holding on to a shorter-lived
            // context.
            manager = new DbManager(context.getApplicationContext(), name);
            INSTANCES.put(path, manager);
        }
        return manager;
    }

    /** The table is created when the database is first opened. */
    public synchronized void registerTable(Class cls) {
        tables.add(cls);
    }

    /** Registers the table and creates it now if the database lacks it. */
    public synchronized void bindClass(Class cls) {
        tables.add(cls);
        try {
            // A failure is logged, not thrown; the class stays registered for a later onCreate.
            TableUtils.createTableIfNotExists(getConnectionSource(), cls);
        } catch (SQLException e) {
            LogUtil.e(TAG, "bindClass " + cls.getName(), e);
        }
    }

    public synchronized String getCipherPassword() {
        if (cipherPassword == null) {
            // Fetched once, then kept; resetCipherPassword replaces it.
            cipherPassword = XTCSecretWrapper.getd();
        }
        return cipherPassword;
    }

    /** For a database left unencrypted: no password. */
    public synchronized void resetCipherPassword() {
        cipherPassword = "";
    }

    /** The same database in SQLCipher's type; the password is not used. */
    public net.sqlcipher.database.SQLiteDatabase getWritableDatabase(String password) {
        return new net.sqlcipher.database.SQLiteDatabase(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        for (Class cls : tables) {
            try {
                // Each table is tried on its own, so one failure does not stop the rest.
                TableUtils.createTableIfNotExists(connectionSource, cls);
            } catch (SQLException e) {
                LogUtil.e(TAG, "onCreate " + cls.getName(), e);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // There is no migration: missing tables are created and existing ones are left as they
        // are.
        onCreate(database, connectionSource);
    }
}
