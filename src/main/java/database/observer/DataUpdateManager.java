/*
 * Throttles per-key update notices to DataUpdateObserver instances: a key requested while idle is
 * dispatched at once, then a 500 ms timer on a main-thread DataUpdateHandler drains the keys
 * queued meanwhile, tick after tick, until a tick finds none. pendingKeys deduplicates keys
 * waiting between ticks, and the scheduled flag separates the idle state from the timed state.
 * Each observer's mode picks the thread its onDataUpdate runs on.
 */
package database.observer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.brirevan.database.encrypt.observer.DataUpdateThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库监听管理
 * Observers management.
 */
public class DataUpdateManager {

    public static DataUpdateManager instance;

    /**
     * These static lists and handlers are assigned by the constructor, so they are usable only
     * after getInstance has run.
     */
    public static List<DataUpdateObserver> observers;
    public static List<String> pendingKeys;

    public static Handler mainHandler;
    public static Handler backgroundHandler;
    public static DataUpdateHandler updateHandler;

    /**
     * True from the first dispatch until a timer tick finds no pending key; while it is true,
     * requestUpdate only queues.
     */
    public volatile boolean scheduled = false;

    public DataUpdateManager() {
        HandlerThread thread = new HandlerThread("data_update_thread");
        thread.start();
        mainHandler = new Handler(Looper.getMainLooper());
        backgroundHandler = new Handler(thread.getLooper());

        observers = new ArrayList<>();
        pendingKeys = new ArrayList<>();
    }

    public static DataUpdateHandler getUpdateHandler() {
        return updateHandler;
    }

    public static DataUpdateHandler setUpdateHandler(DataUpdateHandler dataUpdateHandler) {
        updateHandler = dataUpdateHandler;
        return updateHandler;
    }

    public static DataUpdateManager getInstance() {
        synchronized (DataUpdateManager.class) {
            if (instance == null) {
                synchronized (DataUpdateManager.class) {
                    if (instance == null) {
                        instance = new DataUpdateManager();
                    }
                }
            }

            return instance;
        }
    }

    public synchronized void requestUpdate(String key) {
        // A key already waiting for the next tick is not queued twice. Example: "a" requested
        // while idle is sent at once at 0 ms; "b" requested at 100 and 200 ms is queued once and
        // sent at the 500 ms tick; the tick at 1000 ms finds nothing and resets scheduled.
        if (pendingKeys.contains(key)) {
            return;
        }
        pendingKeys.add(key);
        //说明主线程没有调度
        if (!scheduled) {
            flushPending();
        }
    }

    public synchronized void flushPending() {
        int size = pendingKeys.size();
        if (size > 0) {
            // size is read once and each pass removes the head, so exactly the keys present on
            // entry are dispatched, oldest first; the method lock keeps new keys out meanwhile.
            for (int i = 0; i < size; i++) {
                dispatchPending(pendingKeys.remove(0));
            }
            // Each flush that sent something arms the next tick, so the timer keeps running while
            // keys keep arriving.
            schedule();
        } else {
            scheduled = false;
        }
    }

    private void schedule() {
        scheduled = true;
        if (updateHandler == null) {
            // The first schedule creates the handler instead of sending directly;
            // initUpdateHandler sends the first delayed message itself.
            initUpdateHandler();
        } else {
            updateHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    private void invoke(DataUpdateObserver observer, String key) {
        observer.onDataUpdate(key);
    }

    private void dispatchPending(String key) {
        for (final DataUpdateObserver observer : observers) {
            DataUpdateThreadMode mode = observer.getMode();
            if (mode == DataUpdateThreadMode.MainThread) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        invoke(observer, key);
                    }
                });
            } else if (mode == DataUpdateThreadMode.BackgroundThread) {
                // BackgroundThread posts only when called from the main looper and otherwise runs
                // inline; Async always posts, and any other mode runs inline.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    backgroundHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(observer, key);
                        }
                    });
                } else {
                    invoke(observer, key);
                }
            } else if (mode == DataUpdateThreadMode.Async) {
                backgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        invoke(observer, key);
                    }
                });
            } else {
                invoke(observer, key);
            }
        }
    }

    private void initUpdateHandler() {
        //在主线程创建 handler, 使其绑定主线程的 Looper
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setUpdateHandler(new DataUpdateHandler(DataUpdateManager.this));
                getUpdateHandler().sendEmptyMessageDelayed(1, 500);
            }
        });
    }

    /**
     * Unregister an observer.
     */
    public synchronized void unregister(DataUpdateObserver observer) {
        observers.remove(observer);
    }

    /**
     * Register an observer notified on the main thread. Registering the same
     * observer again replaces its earlier registration.
     */
    public synchronized void register(DataUpdateObserver observer) {
        observer.setMode(DataUpdateThreadMode.MainThread);
        registerWithMode(observer, DataUpdateThreadMode.MainThread);
    }

    /**
     * Register an observer with mode. Registering the same observer again
     * replaces its earlier registration.
     */
    public synchronized void registerWithMode(DataUpdateObserver observer, DataUpdateThreadMode mode) {
        observer.setMode(mode);
        observers.remove(observer);
        observers.add(observer);
    }
}
