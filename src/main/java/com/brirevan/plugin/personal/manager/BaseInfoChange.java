/*
 * Generic observer registry: listeners of type T are kept in a set, and each receives the A value
 * passed to notifyAll. All three operations synchronize on the instance, and notifyAll calls
 * listeners on the caller's thread while holding that lock.
 */
package com.brirevan.plugin.personal.manager;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.listenter.IOnChangeListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Description :数据变化基础
 *
 */
public abstract class BaseInfoChange<A, T extends IOnChangeListener<A>> {

    /**
     * A HashSet, so adding an equal listener twice keeps one entry, and notification order is not
     * defined.
     */
    public Set<T> mOnChangeListeners = new HashSet<>();
    public abstract String getTag();

    public synchronized void addOnChangeListener(T t) {
        if (t == null) {
            LogUtil.d(getTag(), "addOnChangeListener: t is null");
            return;
        }
        LogUtil.d(getTag(), "addOnChangeListener");
        mOnChangeListeners.add(t);
    }

    public synchronized void notifyAll(A bean) {
        // A null event is dropped without calling any listener.
        if (bean == null) {
            LogUtil.d(getTag(), "notifyAll : bean is null");
            return;
        }
        LogUtil.d(getTag(), "notifyAll");
        for (T onChangeListener : mOnChangeListeners) {
            if (onChangeListener == null) {
                continue;
            }
            onChangeListener.onChange(bean);
        }
    }

    public synchronized void removeOnChangeListener(T t) {
        if (t == null) {
            LogUtil.d(getTag(), "removeOnChangeListener: t is null");
            return;
        }
        LogUtil.d(getTag(), "removeOnChangeListener");
        mOnChangeListeners.remove(t);
    }

}
