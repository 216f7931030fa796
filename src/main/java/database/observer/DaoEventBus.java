/*
 * Fans database change events out to a static list of observers and, after that, passes the event
 * key to DataUpdateManager for its throttled update notices. register and registerWithMode set an
 * observer's mode and re-add it. dispatch reads each mode to choose between posting to the main
 * looper, posting to a private background looper, or calling inline. deliver then invokes onEvent,
 * onNamedEvent and onMessage in that order. The observer list and both handlers are static and
 * shared by all callers.
 */
package database.observer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.brirevan.database.encrypt.observer.DaoThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库观察者管理.
 * Observers management.
 */
public class DaoEventBus {
    public static List<DaoObserver> observers = new ArrayList<DaoObserver>();
    public static Handler mainHandler = new Handler(Looper.getMainLooper());;
    public static Handler backgroundHandler;

    static {
        // Started once when the class loads; its looper backs backgroundHandler for the
        // BackgroundThread and Async modes.
        HandlerThread thread = new HandlerThread("backgroud_thread");
        thread.start();
        backgroundHandler = new Handler(thread.getLooper());
    }

    public static void notifyObserver(DaoObserver observer, int event, String key, Object data) {
        deliver(observer, event, key, data);
    }

    public static void deliver(DaoObserver observer, int event, String key, Object data) {
        observer.onEvent(event, data);
        observer.onNamedEvent(event, key, data);
        observer.onMessage(data);
    }

    /**
     * 分发给收听者, 并请求数据更新通知.
     * Dispatches the event to the observers and requests a data update for {@code key}.
     *
     * @param key  键.
     * @param event 事件.
     * @param data 通知内容.
     */
    public static synchronized void dispatchUpdate(String key, int event, Object data) {
        // Observers get the event before the key is queued, and getInstance creates the update
        // manager on first use.
        dispatch(event, key, data);
        DataUpdateManager.getInstance().requestUpdate(key);
    }

    public static void dispatch(final int event, final String key, final Object data) {
        for (final DaoObserver observer : observers) {
            DaoThreadMode mode = observer.getMode();
            if (mode == DaoThreadMode.MainThread) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(observer, event, key, data);
                    }
                });
            } else if (mode == DaoThreadMode.BackgroundThread) {
                // BackgroundThread only switches threads when called on the main looper; from any
                // other thread the callbacks run inline on the caller.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    backgroundHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(observer, event, key, data);
                        }
                    });
                } else {
                    deliver(observer, event, key, data);
                }
            } else if (mode == DaoThreadMode.Async) {
                backgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(observer, event, key, data);
                    }
                });
            } else {
                // Any other mode, including a null one, delivers synchronously on the calling
                // thread.
                deliver(observer, event, key, data);
            }
        }
    }

    /**
     * Unregister an observer.
     * */
    public static synchronized void unregister(DaoObserver observer) {
        observers.remove(observer);
    }

    /**
     * Register an observer notified on the main thread. Registering the same
     * observer again replaces its earlier registration.
     * */
    public static synchronized void register(DaoObserver observer) {
        observer.setMode(DaoThreadMode.MainThread);
        registerWithMode(observer, DaoThreadMode.MainThread);
    }

    /**
     * Register an observer with mode. Registering the same observer again
     * replaces its earlier registration.
     * */
    public static synchronized void registerWithMode(DaoObserver observer, DaoThreadMode mode) {
        observer.setMode(mode);
        // Removing first keeps one entry per observer, matched by equals, and moves it to the end
        // of the notification order.
        observers.remove(observer);
        observers.add(observer);
    }
}
