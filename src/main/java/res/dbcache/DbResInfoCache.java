/*
 * Keeps DbResInfo records in a database stored in the file named by ResDbNames, through one shared
 * DbDao. getInstance lazily builds a single instance, and the constructor takes its context from
 * MeldeNiaInitApi. save is the upsert entry point: it looks a record up by path and then either
 * inserts it or refreshes only its md5. The other methods pass lookups and deletes by path or
 * resType straight to the DAO. count and deleteAll turn any exception into -1.
 */
package res.dbcache;

import android.annotation.SuppressLint;
import android.content.Context;

import com.brirevan.res.safe.bean.DbResInfo;

import db.util.DbDao;
import app.meldenia.MeldeNiaInitApi;
import res.constants.ResDbNames;
import app.res.safe.MeldeNiaUtil;

public class DbResInfoCache {

    public static final String TAG = MeldeNiaUtil.withPrefix("DbResInfoServeImpl");

    @SuppressLint("StaticFieldLeak")
    public static volatile DbResInfoCache instance;

    public DbDao<DbResInfo> dbHelper;

    public Context context;

    /**
     * Reads the context from MeldeNiaInitApi, so that must be initialised before the first
     * getInstance call.
     */
    public DbResInfoCache() {
        context = MeldeNiaInitApi.getInstance().getContext();
        dbHelper = new DbDao<DbResInfo>(context, DbResInfo.class, ResDbNames.dbFileName);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static DbResInfoCache getInstance() {
        if(instance == null) {
            synchronized (DbResInfoCache.class) {
                if(instance == null) {
                    instance = new DbResInfoCache();
                }
            }
        }

        return instance;
    }

    /**
     * An existing row found by path keeps all its fields except md5, which is taken from the
     * argument; other values in the argument are dropped. Example: saving path a with md5 x when a
     * row for a exists updates only that row's md5 to x.
     */
    public boolean save(DbResInfo dbResInfo) {
        DbResInfo dbResInfoDb = findByPath(dbResInfo.getPath());
        if (dbResInfoDb == null) {
            return dbHelper.insert(dbResInfo);
        } else {
            dbResInfoDb.setMd5(dbResInfo.getMd5());
            return dbHelper.update(dbResInfoDb);
        }
    }

    public boolean update(DbResInfo dbResInfo) {
        return dbHelper.update(dbResInfo);
    }

    public boolean insert(DbResInfo dbResInfo) {
        return dbHelper.insert(dbResInfo);
    }

    public DbResInfo findByPath(String path) {
        // queryFirst yields a single row, so if several rows share a path only that one is seen.
        return dbHelper.queryFirst("path", path);
    }

    public DbResInfo findByResType(int resType) {
        return dbHelper.queryFirst("resType", resType);
    }

    public boolean deleteByResType(int resType) {
        return dbHelper.deleteBy("resType", resType);
    }

    public boolean deleteByPath(String path) {
        return dbHelper.deleteBy("path", path);
    }

    /**
     * Deletes every row and returns how many there were, or -1 when the delete throws.
     */
    public int deleteAll() {
        try {
            return dbHelper.getDao().deleteBuilder().delete();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * -1 on failure lets callers tell an error apart from an empty table, which gives 0.
     */
    public int count() {
        try {
            return dbHelper.count();
        } catch (Exception e) {
            return -1;
        }
    }

}
