/*
 * Keeps process-wide settings for the dress feature in one lazily created singleton and registers
 * the dress database tables. Builder collects a context, a support callback and a debug flag.
 * build() then writes them into the singleton and registers the bubble, nickname and head tables.
 * DressCallbackV2Stub reads the debug flag from here.
 */
package app.dress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.brirevan.bigdata.common.utils.ContextUtils;
import com.brirevan.dress.bean.DbBubble;
import com.brirevan.dress.bean.DbHead;
import com.brirevan.dress.bean.DbNickname;
import com.brirevan.log.LogUtil;

import app.database.DbManager;
import database.transfer.DatabaseEncryptHelper;
import dress.util.DressSourceUtil;
import res.dbcache.DbResInfoCache;

public class DressInitApi {
    public final static String TAG = DressSourceUtil.buildTag("DressInitApi");


    public Context context;
    public boolean initialized;
    public PersonalityDressSupport supportCallback;
    public boolean debug;
    /**
     * volatile lets getInstance's unlocked first check see a fully built object.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile DressInitApi instance;

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from each creating an instance.
     */
    public static DressInitApi getInstance() {
        if (instance == null) {
            synchronized (DbResInfoCache.class) {
                if (instance == null) {
                    instance = new DressInitApi();
                }
            }
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * With no callback set, the feature reports unsupported instead of throwing.
     */
    public boolean isSupportPersonalityDress() {
        if (supportCallback == null) {
            LogUtil.w(TAG, "isSupportPersonalityDress: callBack null");
            return false;
        }
        return supportCallback.isSupported();
    }

    public DressInitApi init(Context context) {
        initialized = true;
        this.context = context;
        return this;
    }

    public Context getContext() {
        // Falls back to ContextUtils.getContext() when init has not run or was given null.
        return context == null ? ContextUtils.getContext() : context;
    }

    public DressInitApi setSupportCallback(PersonalityDressSupport supportCallback) {
        this.supportCallback = supportCallback;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public DressInitApi setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public interface PersonalityDressSupport {
        boolean isSupported();
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        public Context context;

        public PersonalityDressSupport callback;

        public boolean debug;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(PersonalityDressSupport callback) {
            this.callback = callback;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Writes a static prefix in DressSourceUtil that is shared by all its callers, not a field
         * of this builder, so it takes effect even if build() is never called.
         */
        public Builder setLogTag(String logTag) {
            DressSourceUtil.TAG_PREFIX = logTag;
            return this;
        }

        /**
         * Each call overwrites the singleton's debug flag and callback, setting the callback to
         * null if setCallback was skipped, and registers the tables again.
         */
        public void build() {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            DressInitApi.getInstance()
                    .setDebug(debug)
                    .setSupportCallback(callback)
                    .init(context);
            registerTables(context);
        }
    }

    public static void registerTables(Context context) {
        // All three tables go into the one database at the path that
        // DatabaseEncryptHelper.toEncryptedPath returns for "dress.db".
        DbManager dbManager = DbManager.getInstance(context, DatabaseEncryptHelper.toEncryptedPath("dress.db"));
        dbManager.registerTable(DbBubble.class);
        dbManager.registerTable(DbNickname.class);
        dbManager.registerTable(DbHead.class);
        Log.d(TAG, "registerTable: finish");
    }
}
