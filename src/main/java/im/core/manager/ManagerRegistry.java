/*
 * Keeps one Manager per concrete class, keyed by class name, in a lazily created process-wide
 * singleton. Manager's constructor calls register, so when getManager creates a missing manager by
 * reflection, the new manager also enters the map.
 */
package im.core.manager;

import app.util2.ImCoreTags;
import com.brirevan.log.LogUtil;

import java.util.WeakHashMap;

public class ManagerRegistry {

    public static final String TAG = ImCoreTags.buildTag("ManagerFactory");

    public static volatile ManagerRegistry instance;

    public WeakHashMap<String, Manager> managers = new WeakHashMap<>();

    /**
     * Double-checked locking. The volatile field lets the unlocked fast path see a fully built
     * instance, and the lock stops two threads from both creating one.
     */
    public static ManagerRegistry getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ManagerRegistry.class) {
            if (instance == null) {
                instance = new ManagerRegistry();
            }
            return instance;
        }
    }

    public <T> T getManager(Class<? extends Manager> clazz) {
        Manager manager;
        synchronized (managers) {
            manager = managers.get(clazz.getName());
        }
        if (manager == null) {
            try {
                // This needs an accessible no-argument constructor. On failure the error is logged
                // and null is returned.
                manager = clazz.newInstance();
            } catch (InstantiationException e) {
                LogUtil.e(TAG, e);
            } catch (IllegalAccessException e) {
                LogUtil.e(TAG, e);
            }
        }
        return (T) manager;
    }

    public void register(Manager manager) {
        String key = manager.getClass().getName();
        synchronized (managers) {
            // Only the first manager registered for a class name is kept, and later instances of
            // the same class are ignored.
            if (!managers.containsKey(key)) {
                managers.put(key, manager);
                LogUtil.i(TAG, "put manager:" + key);
            }
        }
    }

}
