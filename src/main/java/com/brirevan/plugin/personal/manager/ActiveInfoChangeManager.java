/*
 * Process-wide registry of listeners for Boolean change events; BaseInfoChange supplies add,
 * remove and notify, and this class adds only its log tag. The single instance is built when
 * getInstance first touches the holder class, which the JVM initializes once.
 */
package com.brirevan.plugin.personal.manager;

import com.brirevan.plugin.personal.listenter.IOnChangeListener;

public class ActiveInfoChangeManager extends BaseInfoChange<Boolean, IOnChangeListener<Boolean>> {

    public static final String TAG = "per_plugin_ActiveInfoChangeManager";

    /**
     * Typed as raw BaseInfoChange, so calls to addOnChangeListener or notifyAll through it are
     * unchecked generic calls.
     */
    public static BaseInfoChange getInstance() {
        return SingleInstance.INSTANCE;
    }

    public static class SingleInstance {
        public static final BaseInfoChange INSTANCE = new ActiveInfoChangeManager();
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
