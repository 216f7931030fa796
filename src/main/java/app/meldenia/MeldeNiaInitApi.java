/*
 * Keeps process-wide settings for the MeldeNia resource code in one lazily created singleton and
 * registers its database table. Builder collects a context, mode, delete-cache flag and callback.
 * Its start() copies them into the singleton and then registers DbResInfo in the encrypted
 * res_en.db database. MeldeNiaFileManager uses the singleton's context for lazy folder setup. The
 * stored callback runs only when invokeCallback is called.
 */
package app.meldenia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.brirevan.bigdata.common.utils.ContextUtils;
import com.brirevan.res.safe.bean.DbResInfo;

import app.database.DbManager;
import database.transfer.DatabaseEncryptHelper;
import res.dbcache.DbResInfoCache;
import app.res.safe.MeldeNiaUtil;

public class MeldeNiaInitApi {

    public static final String LOG_TAG = MeldeNiaUtil.withPrefix("MeldeNiaInitApi");

    /**
     * Volatile makes any thread that sees a non-null instance also see it fully constructed, which
     * the double-checked creation below relies on.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile MeldeNiaInitApi instance;

    public boolean initialized;

    public int mode = 1;

    public boolean deleteCache;

    public InitCallback callback;

    public Context context;

    public static MeldeNiaInitApi getInstance() {
        if (instance == null) {
            // The lock is the DbResInfoCache class, so creation is serialized with any other code
            // that synchronizes on that class.
            synchronized (DbResInfoCache.class) {
                if (instance == null) {
                    instance = new MeldeNiaInitApi();
                }
            }
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Context getContext() {
        if (context == null) {
            return ContextUtils.getContext();
        }
        return context;
    }

    public MeldeNiaInitApi setCallback(InitCallback callback) {
        this.callback = callback;
        return this;
    }

    public void invokeCallback() {
        if (callback != null) {
            callback.onFinish();
        }
    }

    public boolean isDeleteCache() {
        return deleteCache;
    }

    public MeldeNiaInitApi setDeleteCache(boolean deleteCache) {
        this.deleteCache = deleteCache;
        return this;
    }

    public MeldeNiaInitApi setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Setting a context is the only place that marks the API initialized, and the flag is set even
     * for a null context.
     */
    public MeldeNiaInitApi setContext(Context context) {
        this.initialized = true;
        this.context = context;
        return this;
    }

    /**
     * register database tables
     *
     * @param context context
     */
    public static void registerTables(Context context) {
        // The database file name is turned into its encrypted-path form before the manager for
        // that path is looked up.
        String path = DatabaseEncryptHelper.toEncryptedPath("res_en.db");
        DbManager.getInstance(context, path).registerTable(DbResInfo.class);

        Log.d(LOG_TAG, "registerTable: finish");
    }


    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        public Context context;
        public int mode = 1;
        public boolean deleteCache;
        public InitCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(InitCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setDeleteCache(boolean deleteCache) {
            this.deleteCache = deleteCache;
            return this;
        }

        public Builder setLogTag(String logTag) {
            // The static prefix is written at once, not at start(). TAG constants already computed
            // in loaded classes keep their old value.
            MeldeNiaUtil.API_PREFIX = logTag;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public void start() {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }

            // setContext is last in the chain, so initialized turns true only after the other
            // settings are copied; table registration follows.
            MeldeNiaInitApi.getInstance()
                    .setDeleteCache(deleteCache)
                    .setMode(mode)
                    .setCallback(callback)
                    .setContext(context);

            registerTables(context);
        }
    }

    public interface InitCallback {
        void onFinish();
    }
}
