package app.state;

import app.cyvetix.impl.DbResServeImpl;
import app.cyvetix.impl.StateResServeImpl;
import app.cyvetix.impl.StateServeImpl;
import app.meldenia.MeldeNiaInitApi;
import app.meldenia.MeldeNiaManager;
import res.dbcache.DbResInfoCache;
import rx.plugins.RxJavaHooks;

/**
 * Drops the singletons a previous test (an earlier app process) left with its context, and the
 * RxJava hooks it set.
 */
public final class StateTestEnv {

    private StateTestEnv() {
    }

    /**
     * Call before a test builds anything. Each field here otherwise keeps the context of an
     * earlier test.
     */
    public static void reset() {
        StateServeImpl.INSTANCE.set(null);
        StateResServeImpl.INSTANCE.set(null);
        DbResServeImpl.INSTANCE.set(null);
        MeldeNiaInitApi.instance = null;
        MeldeNiaManager.instance = null;
        DbResInfoCache.instance = null;
        // RxJava hooks are static and would otherwise stay in force for later tests.
        RxJavaHooks.reset();
    }
}
