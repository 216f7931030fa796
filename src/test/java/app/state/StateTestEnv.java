package app.state;

import app.cyvetix.impl.DbResServeImpl;
import app.cyvetix.impl.StateResServeImpl;
import app.cyvetix.impl.StateServeImpl;
import app.meldenia.MeldeNiaManager;
import res.dbcache.DbResInfoCache;

/** Drops the state singletons a previous test (an earlier app process) left with its context. */
public final class StateTestEnv {

    private StateTestEnv() {
    }

    public static void reset() {
        StateServeImpl.INSTANCE.set(null);
        StateResServeImpl.INSTANCE.set(null);
        DbResServeImpl.INSTANCE.set(null);
        MeldeNiaManager.instance = null;
        DbResInfoCache.instance = null;
    }
}
